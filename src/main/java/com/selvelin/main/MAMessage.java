/*
 * Receiver subclass that keeps the base onReceive handling and tells it which activity classes to
 * use for chat and for details screens.
 */
package com.selvelin.main;

import android.content.Context;
import android.content.Intent;

import com.app.receiver.Receiver;
import com.selvelin.main.activity.ChatActivity;
import com.selvelin.main.activity.DetailsActivity;

public class MAMessage extends Receiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public Class<?> getChatActivityClass() {
        return ChatActivity.class;
    }

    @Override
    public Class<?> getDetailsActivityClass() {
        return DetailsActivity.class;
    }
}
