/*
 * Hosts the voice-greeting widget, with title-bar behaviour chosen by AppContext's registering
 * flag. During registration the right button reads "跳过" and no back arrow is added; otherwise it
 * reads "保存" and a back arrow closes the screen. The widget can later swap the right-button label
 * through updateRightText, and the hardware back key goes to the widget instead of closing
 * directly.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.hellovoice.HelloVoiceView;
import com.app.hellovoice.HelloVoiceWidget;
import com.app.model.AppContext;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class HelloVoiceActivity extends YFBaseActivity implements HelloVoiceView {

    private HelloVoiceWidget helloVoiceWidget;
    /**
     * Set in createWidget and read by addListeners, so it holds a label only after createWidget
     * has run.
     */
    private String rightButtonText;

    @Override
    protected BaseWidget createWidget() {
        helloVoiceWidget = (HelloVoiceWidget) findViewById(R.id.helloVoiceWidget);
        helloVoiceWidget.setWidgetView(this);
        helloVoiceWidget.initWidget();
        if (AppContext.getInstance().registering) {
            rightButtonText = "跳过";
        } else {
            rightButtonText = "保存";
        }
        return helloVoiceWidget;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setTitleText("语音招呼");
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        setRightText(rightButtonText, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                helloVoiceWidget.onRightClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back arrow is set again on every resume, and only outside registration, so a
        // registering user gets no title-bar way back.
        if (!AppContext.getInstance().registering) {
            setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        hideProgress();
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        hideProgress();
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        showProgress("请求数据中");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after the widget handles it; every other key returns
        // false without calling super, so the base class never sees them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            helloVoiceWidget.onBack();
            return true;
        }
        return false;
    }

    @Override
    public void updateRightText(String rightText) {
        // Storing the label keeps the field in step with what is shown; the listener is rebuilt
        // with the same forwarding to the widget.
        rightButtonText = rightText;
        setRightText(rightText, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                helloVoiceWidget.onRightClick();
            }
        });
    }
}
