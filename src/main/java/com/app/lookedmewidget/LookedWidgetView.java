package com.app.lookedmewidget;

import com.app.ui.BaseView;

/**
 * The screen that shows who looked at the current user; it shows the loading progress.
 */
public interface LookedWidgetView extends BaseView {
}
