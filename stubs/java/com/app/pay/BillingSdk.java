package com.app.pay;

import android.app.Activity;

/**
 * Stand-in for the billing SDKs behind PayProcessor and AlipayProcessor: billing is not rebuilt
 * here, so every order handed to it is answered unpaid.
 */
public class BillingSdk {
	/** Pays the signed order; true when it was paid. */
	public static boolean pay(Activity activity, String order) {
		return false;
	}
}
