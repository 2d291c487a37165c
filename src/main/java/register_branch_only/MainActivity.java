package com.selvelin.main.activity;

import android.app.Activity;

/**
 * BRANCH-ONLY stand-in (branch register): the real MainActivity is excluded here until its own
 * branch makes it compile, and RegisterProcess names it. Delete this file at the merge.
 */
public class MainActivity extends Activity {
}
