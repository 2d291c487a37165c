package com.selvelin.main.activity;

import com.app.activity.YFBaseActivity;

/**
 * Reports the Form's user (written in full with the profile screens).
 */
public class UserreportActivity extends YFBaseActivity {
}
