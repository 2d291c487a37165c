/*
 * Shows the users who liked a moment in a list that loads page by page. Refresh and load-more
 * requests go to the presenter. Each row binds one liker's avatar, like time and nickname, and
 * tapping a row asks the presenter to open that liker's profile. After the presenter stores a new
 * page, refreshData copies that page's user list into the adapter.
 */
package com.app.likeusers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.ViewFinder;
import com.app.model.protocol.bean.MomentLikeUserB;
import com.app.momentwritewidget.R2;
import com.app.ui.BaseListAdapter;
import com.app.util.DensityUtil;
import com.app.widget.CircleImageView;

public class MomentLikeUsersAdapter extends BaseListAdapter<MomentLikeUserB> {

	private MomentLikeUsersPresenter presenter;
	private ImageLoader avatarLoader = null;
	private Context context = null;

	public MomentLikeUsersAdapter( ListView listView,
			MomentLikeUsersPresenter presenter, Context context) {
		super(listView);
		this.presenter = presenter;
		this.context = context;
		// Rows whose avatar is still loading or missing show the default avatar drawable.
		avatarLoader = new ImageLoader(R2.DrawableRes.avatar_default);
	}

	@Override
	protected void onRefresh() {
		presenter.loadFirstPage();
	}

	@Override
	protected void onLoadMore() {
		presenter.loadNextPage();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MomentLikeUserB user = getItemAt(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R2.LayoutRes.item_momentlikeuser, null);
		}
		CircleImageView avatar = ViewFinder.find(convertView,
				R2.IdRes.imgview_liker);
		TextView like_at = ViewFinder.find(convertView,
				R2.IdRes.tv_like_at);
		TextView nickName = ViewFinder.find(convertView, R2.IdRes.tv_nickname);
		avatarLoader.displayImage(user.getBig_avatar(), avatar);
		like_at.setText(DensityUtil.formatTime(user.getLike_at()));
		nickName.setText(user.getNickname());
		avatar.setRadius(5, 5);
		// A new listener is set on every bind, so a recycled row opens the profile of the user it
		// now shows rather than the one it was inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				presenter.openLikerProfile(user.getUid());
			}
		});
		return convertView;
	}

	/**
	 * An empty page list leaves the current rows untouched. The second argument is twice the page
	 * size: 20 per page gives 40.
	 */
	public void refreshData() {
		if (presenter.getLikeUserPage().getList().size() > 0) {
			setData(presenter.getLikeUserPage().getList(), presenter
					.getLikeUserPage().getPer_page() * 2);
		}
	}
}
