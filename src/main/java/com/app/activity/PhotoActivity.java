package com.app.activity;

/**
 * The photo viewer for a PhotoForm (written in full with the profile screens).
 */
public class PhotoActivity extends YFBaseActivity {
}
