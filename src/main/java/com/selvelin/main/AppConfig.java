/*
 * Static launch settings that MAApplication copies field by field into an AppLaunchConfig at
 * startup, so edits here take effect only on the next process start.
 */
package com.selvelin.main;

public class AppConfig {
	/**
	 * 应用名字Tag
	 */
	public static String appTag            = "wyyl";
	/**
	 * channel名字
	 */
	public static String channel           = "";
	public static boolean debugEnabled     = false;
	public static boolean loggingEnabled   = true;
	/**
	 * 应用Id
	 */
	public static String appId             = "YOUR_APP_ID";
	/**
	 * Comma-separated list, passed on unchanged as AppLaunchConfig.payTypes.
	 */
	public static String payChannels       = "weixin,alipay,weixin_h5,alipay_acquire";
	
	public static int maxRetries  = 3;
	public static String messageTypes      = "text,yf_match";
	public static int unsetValue           = -1;
	/**
	 * Base64 编码的配置值
	 */
	public static String encodedConfig     = "aHR0cHM6Ly9hcGkucmQyOS5jbg==";
}
