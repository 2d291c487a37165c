package com.selvelin.main.activity;

import com.app.activity.YFBaseActivity;

/**
 * Minimal stand-in so that the screens opening it build: The yuanfen introduction, where a user sets the question he cares about ([found] writes it).
 */
public class YFSplashActivity extends YFBaseActivity {
}
