package com.app.batchgreet;

import com.app.ui.BaseView;

/**
 * The batch greeting screen; it shows the widget's waits and messages.
 */
public interface BatchGreetView extends BaseView {
}
