package com.d.a.b.g;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's factory of its API.
 */
public class c_2 {
	public static a_2 a(Context context, String appId) {
		return new a_2();
	}
}
