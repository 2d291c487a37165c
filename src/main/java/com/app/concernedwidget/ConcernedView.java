package com.app.concernedwidget;

import com.app.ui.BaseView;

/**
 * The screen that shows the current user's followers; it shows the loading progress.
 */
public interface ConcernedView extends BaseView {
}
