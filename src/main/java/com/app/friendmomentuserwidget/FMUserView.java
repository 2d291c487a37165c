/*
 * Adds list-level callbacks to the base view: removing a row, confirming a delete, empty and
 * loaded states, and ending a refresh.
 */
package com.app.friendmomentuserwidget;

import com.app.model.form.UserForm;

public interface FMUserView extends FMUserBaseView {
    void removeItem(int position);

    @Override
    void showForm(UserForm form);

    @Override
    void setCurrentFeedId(String feed_id);

    void showDeleteDialog(String id,int position);

    @Override
    void showError(String error_reason);

    @Override
    void showNoMoreData();

    void showEmptyView();

    void getDataSuccess();

    void finishRefresh();

    void showLoadComplete();

    void showLoadFailed();

    void onPrepared();
}
