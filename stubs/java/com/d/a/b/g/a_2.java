package com.d.a.b.g;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the WeChat SDK's API. WeChat is not on this device and billing is not rebuilt:
 * a payment request is taken and always answered unpaid (type 5, error -1) to the handler.
 */
public class a_2 {
	private b_2 handler;
	private String appId;

	/** Registers the app id. */
	public boolean a(String appId) {
		this.appId = appId;
		return true;
	}

	/** Keeps the handler that WeChat's answers go to. */
	public boolean a(Intent intent, b_2 handler) {
		this.handler = handler;
		return true;
	}

	/** Whether WeChat is installed: never here. */
	public boolean a() {
		return false;
	}

	/** The WeChat API level installed: none. */
	public int b() {
		return 0;
	}

	/** Sends a request; a payment is answered unpaid. */
	public boolean a(com.d.a.b.d.a_2 req) {
		if (appId == null || handler == null) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handler.a(new com.d.a.b.d.b_2(5, -1));
			}
		});
		return true;
	}
}
