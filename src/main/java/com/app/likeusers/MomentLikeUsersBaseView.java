/*
 * Marker interface for the like-users host view; it adds nothing to BaseView.
 */
package com.app.likeusers;

import com.app.ui.BaseView;

public interface MomentLikeUsersBaseView extends BaseView {

}
