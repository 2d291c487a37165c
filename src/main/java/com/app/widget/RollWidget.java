/*
 * A banner that shows one notice item, with a greet button and a close button. setRollItem fills
 * the text and shows the banner. Either button hides it. The greet button also sends a greeting to
 * the item's user through the data manager and passes the outcome to the listener.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.selvelin.main.R;

/**
 * The banner over the main screen that shows a user who greeted or visited, with a button to
 * greet them back and one to close it.
 */
public class RollWidget extends FrameLayout implements View.OnClickListener {
	private RollListener rollListener;
	private TextView contentText;
	/**
	 * Null until setRollItem. Without an item, the greet button only hides the banner.
	 */
	private NotifiesItemB rollItem;

	public RollWidget(Context context) {
		super(context);
		init();
	}

	public RollWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The layout is inflated straight into this FrameLayout.
		LayoutInflater.from(getContext()).inflate(R.layout.notify_item, this, true);
		contentText = (TextView) findViewById(R.id.txt_roll_content);
		findViewById(R.id.btn_roll_greet).setOnClickListener(this);
		findViewById(R.id.btn_roll_close).setOnClickListener(this);
	}

	public void setRollListener(RollListener listener) {
		this.rollListener = listener;
	}

	public void setRollItem(NotifiesItemB item) {
		rollItem = item;
		contentText.setText(item.describe(getContext()));
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The banner hides before anything else, for both buttons, so it is gone even while the
		// greeting is still pending.
		setVisibility(View.GONE);
		if (v.getId() == R.id.btn_roll_greet && rollItem != null) {
			AppCore.getDataManager().greet(rollItem.getUid(), "roll", new ResultCallback<GreetP>() {
				@Override
				public void onResult(GreetP result) {
					// Without a listener the result is dropped. The banner is already hidden.
					if (rollListener == null) {
						return;
					}
					if (result != null && result.isErrorNone()) {
						rollListener.onGreatSuccess(result.getError_reason());
					} else {
						// A missing result reports null to the listener. A refused one reports the
						// server's text.
						rollListener.onGreatFail(result == null ? null : result.getError_reason());
					}
				}
			});
		}
	}
}
