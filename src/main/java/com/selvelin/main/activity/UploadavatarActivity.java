package com.selvelin.main.activity;

import com.app.activity.YFBaseActivity;

/**
 * Minimal stand-in so that the screens opening it build: The avatar upload of the guides ([register] writes it).
 */
public class UploadavatarActivity extends YFBaseActivity {
}
