package com.d.a.b.d;

/**
 * Stand-in for the WeChat SDK: WeChat's answer to a request, its error code and its type.
 */
public class b_2 {
	/** The error code: 0 paid, anything else not. */
	public int a;
	private final int type;

	public b_2(int type, int errCode) {
		this.type = type;
		this.a = errCode;
	}

	/** The answer's type; 5 answers a payment. */
	public int a() {
		return type;
	}
}
