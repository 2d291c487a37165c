/*
 * Adds the callbacks the presenter needs for loading, greet errors and empty results.
 */
package com.app.souyuan;

import android.view.View;

public interface SouyuanView extends SouyuanBaseView{

    abstract public void showLoading();

    abstract void onGreetError(String error, String uid, View greetView);

	abstract void showNoData();
}
