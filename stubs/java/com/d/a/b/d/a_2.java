package com.d.a.b.d;

/**
 * Stand-in for the WeChat SDK (under the obfuscated names the app calls): a request to WeChat.
 */
public abstract class a_2 {
}
