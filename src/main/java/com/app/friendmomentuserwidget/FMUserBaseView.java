/*
 * Callbacks a host screen gives the user moment widget for forms, feed ids, errors and end of
 * data; showMessage defaults to showToast.
 */
package com.app.friendmomentuserwidget;

import com.app.model.form.UserForm;
import com.app.ui.BaseView;

/**
 * FM mean friend moment
 *
 * **/
public interface FMUserBaseView extends BaseView {

    void showForm(UserForm form);

    void setCurrentFeedId(String feed_id);

    void showError(String error_reason);

    void showNoMoreData();

    default void showMessage(String msg) {
        showToast(msg);
    }
}
