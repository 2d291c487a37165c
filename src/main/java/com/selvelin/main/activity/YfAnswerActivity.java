package com.selvelin.main.activity;

import com.app.activity.YFBaseActivity;

/**
 * Minimal stand-in so that the screens opening it build: The yuanfen page where a user answers another's question ([found] writes it).
 */
public class YfAnswerActivity extends YFBaseActivity {
}
