/*
 * Declares the host-side operations the publishing widget hands off: photo selection, loading,
 * photo capture and closing the screen.
 */
package com.app.momentwritewidget;

import com.app.core.ResultCallback;
import com.app.ui.BaseView;

public interface PublishMomentControl extends BaseView {
    void choosePhotos();
    void showLoading();
    void pickPhoto(ResultCallback<String> callback);
    void finish();
}
