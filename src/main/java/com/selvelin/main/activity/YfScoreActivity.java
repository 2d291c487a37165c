package com.selvelin.main.activity;

import com.app.activity.YFBaseActivity;

/**
 * Minimal stand-in so that the screens opening it build: The yuanfen match scores ([found] writes it).
 */
public class YfScoreActivity extends YFBaseActivity {
}
