package com.selvelin.main.activity;

import com.app.activity.YFBaseActivity;

public class UserMainActivity extends YFBaseActivity {
}
