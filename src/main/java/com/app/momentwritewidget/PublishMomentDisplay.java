/*
 * Adds the two outcomes the presenter reports: an action dialog and publish success.
 */
package com.app.momentwritewidget;

public interface PublishMomentDisplay extends PublishMomentControl {
    void showActionDialog(String msg, int actionType);
    void onPublishSuccess(String msg);
}
