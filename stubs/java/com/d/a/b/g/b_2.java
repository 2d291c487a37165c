package com.d.a.b.g;

/**
 * Stand-in for the WeChat SDK: receives WeChat's requests and answers.
 */
public interface b_2 {
	void a(com.d.a.b.d.a_2 req);

	void a(com.d.a.b.d.b_2 resp);
}
