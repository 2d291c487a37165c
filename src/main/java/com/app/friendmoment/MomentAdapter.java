/*
 * Binds the presenter's moment list to list rows and turns taps on a row into presenter calls. The
 * base adapter's refresh and load-more hooks go to refreshMomentDetails and loadNextPage, and once
 * data arrives refreshItems copies the presenter's list in. getView fills each row from a
 * MoMentDetalsB and stores that object, or its uid, as the tag of the tappable views. onClick
 * reads the tag back to tell which moment was tapped. Like and greet taps redraw their own views
 * at once through updateZan and updateGreet.
 */
package com.app.friendmoment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.form.UserDetailForm;
import com.app.model.protocol.bean.MoMentDetalsB;
import com.app.ui.BaseListAdapter;
import com.app.util.DensityUtil;
import com.app.widget.CircleImageView;
import com.app.widget.NoScrollGridView;
import com.selvelin.main.R;

/**
 * @classname   MomentAdapter.java
 * @description 动态列表适配器
 */
public class MomentAdapter extends BaseListAdapter<MoMentDetalsB> implements View.OnClickListener {
	Context context;
	/**
	 * Replaced on every bind with a new FriendMomentAdapter for that row's images, so it refers
	 * only to the grid bound last.
	 */
	FriendMomentAdapter imageAdapter;
	private ImageLoader avatarLoader;
	/**
	 * The presenter handed in by the widget; every data request and navigation goes through it, so
	 * it must not be null.
	 */
	private FriendMomentPresenter presenter;

	public MomentAdapter(Context context, FriendMomentPresenter presenter,
                         ListView listView) {
		super(listView);
		this.context = context;
		this.presenter = presenter;
		avatarLoader = new ImageLoader(R.drawable.avatar_default);// 头像加载对象
	}

	/**
	 * With a non-empty list, passes the list and per_page*2 to setData; for example, per_page 20
	 * gives 40. An empty list clears the rows and notifies the list, so stale rows disappear.
	 */
	public void refreshItems() {
		if(presenter.getMomentDetails().getList().size()>0){
			setData(presenter.getMomentDetails().getList(), presenter.getMomentDetails().getPer_page()*2);			
		}else{
			clearData();
			notifyDataSetChanged();
		}

	}

	@Override
	protected void onRefresh() {
		presenter.refreshMomentDetails();

	}

	@Override
	protected void onLoadMore() {
		presenter.loadNextPage();
	}

	/**
	 * Row views are recycled, so listeners and tags are set on every call, not only when a row is
	 * inflated. Otherwise a reused row would act on the moment it showed before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final MoMentDetalsB mb = getItemAt(position);
		// Only a new row pays for inflation and the findViewById lookups; the holder kept in the
		// row's tag serves every later reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.fm_item, null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_friendmoment_avatar);
			holder.moreButton = (ImageView) convertView
					.findViewById(R.id.iv_friendmoment_more);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.txt_friendmoment_username);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.txt_friendmoment_strTimer);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.txt_user_content);
			holder.messageLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_message);
			holder.greetLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_greet);
			holder.zanLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_zan);
			holder.imageGrid = (NoScrollGridView) convertView
					.findViewById(R.id.gv_friendmoment_photo);
			holder.zanCount = (TextView) convertView.findViewById(R.id.txt_fm_zan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.messageLayout.setOnClickListener(MomentAdapter.this);
		holder.greetLayout.setOnClickListener(MomentAdapter.this);
		holder.messageLayout.setTag(mb);
		holder.avatar.setOnClickListener(MomentAdapter.this);
		holder.avatar.setTag(mb.getUid());
		// The more listener captures mb directly, so it does not depend on the tag set later.
		holder.moreButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				presenter.showMoreMenu(mb.getUid());
				
			}
			
		});
	
		avatarLoader.displayImage(mb.getAvatar_url(), holder.avatar);
		holder.nickname.setText(mb.getNickname());
		holder.timeText.setText(DensityUtil.formatTime(mb.getCreated_at()));
		// TextUtils.isEmpty covers null and empty text. The else branch sets VISIBLE again because
		// a recycled row may have been hidden.
		if (TextUtils.isEmpty(mb.getContent())) {
			holder.contentText.setVisibility(View.GONE);
		}
		else {
			holder.contentText.setText(mb.getContent());
			holder.contentText.setVisibility(View.VISIBLE);
		}
		// getImages must not be null here. One image gives 1 column, 2 or 4 images give 2, and 3
		// or 5 and more give 3. With no images the grid is hidden.
		if (mb.getImages().size()>0&&!mb.getImages().equals("")) {
			holder.imageGrid.setVisibility(View.VISIBLE);
			if (mb.getImages().size() < 3&&mb.getImages().size()!=2) {
				holder.imageGrid.setNumColumns(1);
			}else if (mb.getImages().size()==2||mb.getImages().size()==4) {
				holder.imageGrid.setNumColumns(2);
			}else if (mb.getImages().size()>2&&mb.getImages().size()!=4) {
				holder.imageGrid.setNumColumns(3);
			}
			
			imageAdapter = new FriendMomentAdapter(context, mb.getImages());
			holder.imageGrid.setAdapter(imageAdapter);
			holder.imageGrid
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
												int arg2, long arg3) {
							// arg2 is the tapped image's position in the grid, sent along with its
							// moment.
							presenter.showMomentImages(mb, arg2);

						}

					});
		} else {
			holder.imageGrid.setVisibility(View.GONE);
		}
		holder.imageGrid.setTag(mb.getUid());
		holder.moreButton.setTag(mb);
		holder.greetLayout.setTag(mb.getUid());
		holder.zanLayout.setOnClickListener(MomentAdapter.this);
		// Greet and like appearance are redrawn from the model on every bind, so a recycled row
		// shows the current moment's state.
		updateGreet(mb.isRing(),holder.greetLayout);
		// A like count of 0 shows as empty text, not "0".
		holder.zanCount.setText(String.valueOf(mb.getLike_num()==0?"":mb.getLike_num()));
		updateZan(mb.isLike(),holder.zanLayout,mb.getLike_num());
		holder.zanLayout.setTag(mb);
		return convertView;
	}
	/**
	 * Caches a row's child views; getView stores it in the row's tag.
	 */
	public class ViewHolder {
		private CircleImageView avatar;
		private ImageView moreButton;
		private TextView nickname;
		private TextView timeText;
		private TextView contentText;
		private RelativeLayout messageLayout;
		private RelativeLayout greetLayout;
		private RelativeLayout zanLayout;
		private NoScrollGridView imageGrid;
		private TextView zanCount;
	}
	/**
	 * The action depends on the clicked view's id. Message and like views carry the MoMentDetalsB
	 * as their tag, and greet and avatar views carry the uid, as getView set them.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.layout_message){
			MoMentDetalsB mo = (MoMentDetalsB)v.getTag();
			presenter.openChat(mo);
			
		}else if(v.getId() == R.id.layout_greet){
			String uid = v.getTag().toString();
			presenter.greetUser(uid,v);
			// Marks the greet button at once, without waiting for the presenter's result.
			updateGreet(true,(RelativeLayout) v);
		}else if(v.getId() == R.id.iv_friendmoment_avatar){
			String uid = v.getTag().toString();
			// Opens the user's details with the fromMoment flag set.
			UserDetailForm form = new UserDetailForm();
			form.setUid(uid);
			form.setFromMoment(true);
			presenter.getDataStore().openUserDetails(form);
		}else if(v.getId() == R.id.layout_zan){
			// A liked moment with like_num 5 becomes unliked with 4; an unliked one with 0 becomes
			// liked with 1. The change goes into the tagged model before the request, so
			// updateZan, and later binds of that row, show it at once.
			MoMentDetalsB mb = (MoMentDetalsB)v.getTag();
			int likeNum = mb.getLike_num();
			if (mb.isLike()) {
				mb.setLike(false);
				mb.setLike_num(likeNum-1);
				// Unliking goes through the same like call: the server turns a second like into an unlike.
				presenter.likeMoment(mb.getId());
				
			}else {
				mb.setLike(true);
				mb.setLike_num(likeNum+1);
				presenter.likeMoment(mb.getId());
			}
			updateZan(mb.isLike(),(RelativeLayout) v,mb.getLike_num());
		}
	}
	
	/**
	 * 更新点赞信息(是否已赞，点赞数量) 
	 */
	private void updateZan(boolean isZan,RelativeLayout v,int likeNum) {
		// Relies on the layout's child order: child 0 must be the ImageView and child 1 the
		// TextView, or the casts fail. The liked state shows the count even when it is 0; the
		// unliked state shows empty text for 0.
		if (isZan) {
				ImageView iv_zan = (ImageView) v.getChildAt(0);
				TextView txt_zan = (TextView) v.getChildAt(1);
				txt_zan.setText(String.valueOf(likeNum));
				txt_zan.setTextColor(Color.parseColor("#fb9e2d"));
				iv_zan.setImageResource(R.drawable.iv_fm_goods);
			}
			else {
				ImageView iv_zan = (ImageView) v.getChildAt(0);
				TextView txt_zan = (TextView) v.getChildAt(1);
				if (likeNum == 0) {
					txt_zan.setText("");
				}else{
					txt_zan.setText(String.valueOf(likeNum));
				}
				txt_zan.setTextColor(Color.parseColor("#999999"));
				iv_zan.setImageResource(R.drawable.iv_fm_good);
			}
	}

	/**
	 * 更新招呼信息(是否已经打招呼)
	 */
	private void updateGreet(boolean isGreet,RelativeLayout v){
		// Relies on the same child order as updateZan, and switches the text resource, the text
		// color and the icon together.
		if (isGreet) {
			ImageView iv_greet = (ImageView) v.getChildAt(0);
			TextView txt_greet = (TextView) v.getChildAt(1);
			txt_greet.setText(R.string.txt_greet_pressed);
			txt_greet.setTextColor(Color.parseColor("#24c5d1"));
			iv_greet.setImageResource(R.drawable.iv_fm_his);
		}else {
			ImageView iv_greet = (ImageView) v.getChildAt(0);
			TextView txt_greet = (TextView) v.getChildAt(1);
			txt_greet.setText(R.string.txt_greet_normal);
			txt_greet.setTextColor(Color.parseColor("#999999"));
			iv_greet.setImageResource(R.drawable.iv_fm_hi);
		}
		
	}
}
