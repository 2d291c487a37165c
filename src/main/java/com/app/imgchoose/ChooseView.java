/*
 * Image chooser contract with no members beyond the host callbacks.
 */
package com.app.imgchoose;

public interface ChooseView extends ChooseWidgetView {

}
