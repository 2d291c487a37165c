/*
 * Callbacks the presenter uses to deliver a loaded page of likers and to route a tap on a liker.
 */
package com.app.likeusers;

import com.app.model.protocol.MomentLikeUserP;

public interface MomentLikeUsersView extends MomentLikeUsersBaseView {
	void showLikeUsers(MomentLikeUserP result);
	void openLikerProfile(String uid);
}
