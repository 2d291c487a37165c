package com.app.model;

import com.app.core.router.RouterBase;

/**
 * What the application hands the framework once at start.
 */
public class AppLaunchConfig {
	/**
	 * Plain fields, filled in by the application and passed in through AppContext.init.
	 */
	public String encodedConfig;
	public String appTag;
	public String channel;
	public String payTypes;
	public Class<?> serviceClass;
	public int iconResId;
	public String splashActivityName;
	public Class<?> splashActivityClass;
	public boolean debugEnabled;
	public String appId;
	public int maxRetries;
	public int unsetValue;
	public String messageTypes;
	public RouterBase router;
	public boolean loggingEnabled;
	/** Whether ads the server sends go into the lists. */
	public boolean advEnabled;
}
