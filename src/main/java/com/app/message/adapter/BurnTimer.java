/*
 * Extends CountDownTimer so each tick swaps the badge's background to the drawable for the whole
 * seconds left. The end of the countdown is passed to the TimerCallback.
 */
package com.app.message.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selvelin.main.R;

/**
 * The countdown of a burn-after-reading message: its badge shows the seconds left, and the
 * callback hears when they are over.
 */
public class BurnTimer extends CountDownTimer {
	private static final int[] SECONDS = { R.drawable.txt_burn_countime_1, R.drawable.txt_burn_countime_2,
			R.drawable.txt_burn_countime_3, R.drawable.txt_burn_countime_4, R.drawable.txt_burn_countime_5,
			R.drawable.txt_burn_countime_6, R.drawable.txt_burn_countime_7, R.drawable.txt_burn_countime_8,
			R.drawable.txt_burn_countime_9, R.drawable.txt_burn_countime_10 };
	private final TextView badge;
	private final TimerCallback callback;

	public BurnTimer(long millisInFuture, long countDownInterval, TextView badge, TimerCallback callback) {
		super(millisInFuture, countDownInterval);
		this.badge = badge;
		this.callback = callback;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Rounds up to whole seconds and clamps to 1..10 to index the ten drawables. For example,
		// 2500 ms gives (2500+999)/1000 = 3, which uses index 2, and 15000 ms is capped at 10.
		int left = (int) Math.min(SECONDS.length, Math.max(1, (millisUntilFinished + 999) / 1000));
		badge.setBackgroundResource(SECONDS[left - 1]);
	}

	@Override
	public void onFinish() {
		callback.onFinish();
	}
}
