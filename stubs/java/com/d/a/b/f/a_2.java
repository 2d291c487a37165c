package com.d.a.b.f;

/**
 * Stand-in for the WeChat SDK: a payment request with the signed order fields from the server.
 */
public class a_2 extends com.d.a.b.d.a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;

	/** Whether every field the payment needs is set. */
	public boolean b() {
		return c != null && d != null && e != null && f != null && g != null && h != null && i != null;
	}
}
