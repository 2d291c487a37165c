/*
 * Splash screen that starts its SplashWidget in createWidget. When the widget reports
 * onSplashFinished, it installs a RunProcess on the navigator and starts it to choose the next
 * screen.
 */
package com.selvelin.main;

import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.model.MaleGuide;
import com.app.ui.BaseWidget;
import com.app.widget.SplashCallback;
import com.app.widget.SplashWidget;
import com.selvelin.main.process.RunProcess;

public class SplashActivity extends YFBaseActivity implements
		SplashCallback {
	private SplashWidget splashWidget;
	private boolean started = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		splashWidget.handleKeyDown();
		// Every key, back included, is handed to the widget and reported as handled by returning
		// true.
		return true;
	}

	@Override
	public void onSplashFinished() {
		MaleGuide process = new RunProcess();
		AppCore.getNavigator().setProcess(process);
		process.start();
	}



	@Override
	protected BaseWidget createWidget() {
		splashWidget = (SplashWidget) findViewById(R.id.widget_splash);
		splashWidget.setWidgetView(this);
		splashWidget.start();
		return splashWidget;
	}
}
