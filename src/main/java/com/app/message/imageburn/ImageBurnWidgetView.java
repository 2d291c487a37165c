package com.app.message.imageburn;

import com.app.ui.BaseView;

/**
 * The screen of a burn-after-reading picture: it shows the picture's loading.
 */
public interface ImageBurnWidgetView extends BaseView {
}
