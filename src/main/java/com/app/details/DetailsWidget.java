/*
 * Renders the detail screen for one user and relays taps to DetailsPresenter, while status, toast,
 * progress and navigation calls are passed on to the hosting DetailsView. getPresenter lazily
 * creates the presenter and the ImageLoader. initView looks up every view and attaches the profile
 * list. The presenter then calls showUserDetail, which fills the header, badges, album grid,
 * requirements and profile rows. One MediaPlayer field is shared by the voice toggle, stopVoice
 * and onDestroy.
 */
package com.app.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.model.form.Form;
import com.app.model.form.RequestForm;
import com.app.model.protocol.UserDetailP;
import com.app.resource.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetailsWidget extends BaseWidget implements View.OnClickListener,
		DetailsWidgetView {

	private DetailsPresenter presenter = null;
	private ImageLoader imageLoader = null;
	private DetailsView widgetView = null;
	private TextView provinceText = null;
	private TextView ageText = null;
	private TextView basicInfoText = null;
	private CircleImageView avatarView = null;
	private TextView monologueText = null;
	private TextView onlineStateText = null;
	private GridView albumGrid = null;
	private ScrollView scrollView = null;
	private AlbumAdapter albumAdapter = null;
	private ImageView creditIcon;
	private TextView creditLevelText;
	private ImageView idcardIcon, monthlyIcon, memberIcon, mobileIcon;
	private View mobileLayout;
	private View idcardLayout;
	private Button nextButton, chatButton, followButton, giftButton;
	private Button greetButton;
	private TextView reProvinceText;
	private TextView reHeightText;
	private TextView reAgeText;

	private TextView reIncomeText;
	private TextView reEducationText;
	private TextView distanceText;
	private ImageView distanceIcon;
	private TextView nickNameText;

	private View dropDownView;
	private PopupWindow popupWindow;

	/**
	 * Owned here and handed to ProfileAdapter by reference; showUserDetail clears it and
	 * showProfileItems refills it, so the adapter always lists the latest user's rows.
	 */
	private List<ProfileItem> profileItems = new ArrayList<ProfileItem>();
	ProfileAdapter adapter;
	ListView listView;
	private View rootView;

	/**
	 * Created eagerly, stopped when moving to the next user and released in onDestroy.
	 */
	private MediaPlayer player = new MediaPlayer();
	private ImageView voiceIcon;

	public DetailsWidget(Context context) {
		super(context);
	}

	public DetailsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (attrs.getAttributeName(i).equals("src")) {
				attrs.getAttributeResourceValue(i, 0);
			}
		}
	}

	public DetailsWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void addListeners() {
		chatButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		greetButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		// The presenter and image loader are created together on the first call; later calls
		// return the same presenter.
		if (presenter == null) {
			presenter = new DetailsPresenter(this);
			imageLoader = new ImageLoader(
					AppResources.DrawableRes.avatar_default);
		}
		return presenter;
	}

	@Override
	protected void loadData() {
		Form form = getParamForm();
		// Nothing is requested without a parameter form; when the form asks for it, the next
		// button is removed before the detail request starts.
		if (form != null) {

			if (form.isNextHidden()) {
				nextButton.setVisibility(View.GONE);
			}
			presenter.loadUserDetail();
		}
	}

	@Override
	protected void initView() {
		setContentLayout(AppResources.LayoutRes.userdetails_widget1);
		rootView = this.findViewById(AppResources.IdRes.caocaocao);

		distanceIcon = (ImageView) findViewById(AppResources.IdRes.imageView_userdetails_distance_wdeit);
		distanceText = (TextView) findViewById(AppResources.IdRes.tv_distance);
		nickNameText = (TextView) findViewById(AppResources.IdRes.tv_details_nickName);

		onlineStateText = (TextView) findViewById(AppResources.IdRes.tv_online_state_answer);
		provinceText = (TextView) findViewById(AppResources.IdRes.tv_user_provice);
		ageText = (TextView) findViewById(AppResources.IdRes.tv_user_age);
		basicInfoText = (TextView) findViewById(AppResources.IdRes.tv_user_basic_info);

		mobileLayout = findViewById(AppResources.IdRes.layout_iv_mobile);
		idcardLayout = findViewById(AppResources.IdRes.layout_iv_idcard);

		avatarView = (CircleImageView) findViewById(AppResources.IdRes.img_details_avatar);
		avatarView.setRadius(90, 90);
		avatarView.setBorder(Color.WHITE, 4);
		monologueText = (TextView) findViewById(AppResources.IdRes.txt_details_monologue);
		scrollView = (ScrollView) findViewById(AppResources.IdRes.scrollview_details);
		albumGrid = (GridView) findViewById(AppResources.IdRes.gv_album);

		creditIcon = (ImageView) findViewById(AppResources.IdRes.iv_credit);
		creditLevelText = (TextView) findViewById(AppResources.IdRes.tv_credit_level);
		mobileIcon = (ImageView) findViewById(AppResources.IdRes.iv_mobile);
		memberIcon = (ImageView) findViewById(AppResources.IdRes.iv_member);
		monthlyIcon = (ImageView) findViewById(AppResources.IdRes.iv_monthly);
		idcardIcon = (ImageView) findViewById(AppResources.IdRes.iv_idcard);

		nextButton = (Button) findViewById(AppResources.IdRes.btn_detail_next);
		greetButton = (Button) findViewById(AppResources.IdRes.btn_detail_greet);
		chatButton = (Button) findViewById(AppResources.IdRes.btn_detail_chat);
		followButton = (Button) findViewById(AppResources.IdRes.btn_detail_follow);
		giftButton = (Button) findViewById(AppResources.IdRes.btn_detail_gift);

		reProvinceText = (TextView) findViewById(AppResources.IdRes.tv_re_provice);
		reHeightText = (TextView) findViewById(AppResources.IdRes.tv_re_height);

		reAgeText = (TextView) findViewById(AppResources.IdRes.tv_re_age);
		reIncomeText = (TextView) findViewById(AppResources.IdRes.tv_re_incom);
		reEducationText = (TextView) findViewById(AppResources.IdRes.tv_re_edu);
		dropDownView = findViewById(AppResources.IdRes.view_for_drop_down);

		voiceIcon = (ImageView) findViewById(AppResources.IdRes.iv_sound_voice);

		// ProfileAdapter receives whatever the presenter field holds at this moment, which is null
		// unless getPresenter has already run.
		adapter = new ProfileAdapter(profileItems, presenter, getContext());
		listView = (ListView) findViewById(AppResources.IdRes.lst_details);
		listView.setFocusable(false);
		listView.setAdapter(adapter);

		// Builds the blacklist/report popup up front so showDropDown only has to show or dismiss
		// it.
		showPopupMenu();

		scrollView.smoothScrollTo(0, 10);

	}

	@Override
	public void setWidgetView(BaseView view) {
		widgetView = (DetailsView) view;

	}

	@Override
	public Form getParamForm() {
		return widgetView.getParamForm();
	}

	@Override
	public void openUser(String uid) {
		widgetView.openUser(uid);
	}

	@Override
	public void setTitleText(String name) {
	}

	@Override
	public void openForm(RequestForm form) {
		widgetView.openForm(form);
	}

	@Override
	public void showToast(String msg) {
		widgetView.showToast(msg);
	}

	@Override
	public void requestDataFail(String msg) {
		widgetView.onRequestFailed(msg);

	}

	@Override
	public void showNotice(String msg) {
		widgetView.showToast(msg);
	}

	@Override
	public void showTip(String msg) {
		widgetView.showToast(msg);
	}

	@Override
	public void showWarning(String msg) {
		widgetView.showToast(msg);
	}

	@Override
	public void showAlert(String msg) {
		widgetView.showToast(msg);
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void startRequestData() {
	}

	@Override
	public void showProgress(String msg) {
		widgetView.showProgress(msg);
	}

	@Override
	public void requestDataFinish() {
		// Returns the scroll view to the top before the host is told the request finished.
		scrollView.scrollTo(0, 0);
		widgetView.onRequestFinished();
	}

	@Override
	public void netUnable() {
		widgetView.showNetError();
	}

	@Override
	public void showUserDetail(final UserDetailP user) {

		// Cleared first so loading another user, via next or a new intent, replaces the profile
		// rows instead of appending to them.
		profileItems.clear();

		// Chat and greet are exclusive: one button is visible and the other gone; the greet button
		// is then enabled or disabled by the presenter's record of a greeting to this uid.
		if (presenter.canChat()) {
			chatButton.setVisibility(View.VISIBLE);
			greetButton.setVisibility(View.GONE);
		} else {
			chatButton.setVisibility(View.GONE);
			greetButton.setVisibility(View.VISIBLE);

			if (presenter.hasGreeted(user.getUid())) {
				setGreetState(true);
			} else {
				setGreetState(false);
			}
		}

		setFollowState(user.isFollowed());
		// When the viewer may see online status, an online_status of 0 shows offline and any other
		// value shows online; otherwise a generic label is shown and made clickable, and onClick
		// routes that tap to the VIP page.
		if (presenter.canSeeOnlineState()) {
			onlineStateText
					.setText(user.getOnline_status() == 0 ? getString(AppResources.StringRes.details_widget_user_offline)
							: getString(AppResources.StringRes.details_widget_user_online));
			onlineStateText.setClickable(false);
		} else {
			onlineStateText.setClickable(true);
			onlineStateText.setOnClickListener(this);
			onlineStateText
					.setText(getString(AppResources.StringRes.userdetails_user_online_state));
		}
		widgetView.setTitleName(user.getNickname());// 设置标题
		// 根据user信息对ui界面赋值
		avatarView.setImageResource(AppResources.DrawableRes.avatar_default);
		imageLoader.displayImage(user.getAvatar(), avatarView);
		// The listener captures this user, so tapping the avatar opens the avatar of the user last
		// shown.
		avatarView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAvatar(user);
			}
		});
		showUserMarks(user);

		showAlbums(user);
		monologueText.setText(user.getMonologue());

		showContact(user);

		showRequirements(user);

		// After showContact, so that the QQ and mobile rows show the masked values.
		showProfileItems(user);

		updateVoiceIcon(user);

	}

	public void updateVoiceIcon(UserDetailP user) {
		// Only the player state decides the icon: pause while playing, play otherwise; the user
		// argument is not read.
		if (player.isPlaying()) {
			voiceIcon
					.setImageResource(AppResources.DrawableRes.yuanfen_voice_pause_icon);
		} else {
			voiceIcon
					.setImageResource(AppResources.DrawableRes.yuanfen_voice_play_icon);
		}
	}

	public void toggleVoice() {
		if (player == null) {
			player = new MediaPlayer();
		}
		// Tapping while playing stops playback; otherwise the player is reset, pointed at the
		// current user's voice message URL and prepared asynchronously.
		if (player.isPlaying()) {
			player.stop();
			voiceIcon
					.setImageResource(AppResources.DrawableRes.yuanfen_voice_play_icon);
		} else {
			player.reset();
			try {
				player.setDataSource(presenter.getUserDetail().getSound_message_url());
				player.prepareAsync();
				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// Playback begins only once preparation completes, and only then does the
						// icon switch to pause.
						player.start();
						voiceIcon
								.setImageResource(AppResources.DrawableRes.yuanfen_voice_pause_icon);
					}
				});
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// After the clip ends the icon goes back to play.
						voiceIcon
								.setImageResource(AppResources.DrawableRes.yuanfen_voice_play_icon);
					}
				});
			} catch (IllegalArgumentException e) {
				// On any setup failure the stack trace is printed and the icon is left unchanged.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void stopVoice() {
		if (player != null) {
			player.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is released here, so this widget does not use it after onDestroy.
		if (player != null) {
			player.stop();
			player.release();
		}
	}

	/**
	 * 问候状态
	 * 
	 * @param isGreet
	 *            是否已打招呼
	 */
	private void setGreetState(boolean isGreet) {
		if (isGreet) {
			// A greeted user gets a disabled button with the greeted text and pressed icon;
			// otherwise the button is enabled with the greet text and selector.
			greetButton.setEnabled(false);
			greetButton
					.setText(getString(AppResources.StringRes.details_widget_greeted));
			greetButton
					.setCompoundDrawablesWithIntrinsicBounds(
							0,
							AppResources.DrawableRes.detail_greet_press,
							0, 0);
		} else {
			greetButton.setEnabled(true);
			greetButton.setText(getString(AppResources.StringRes.details_widget_greet));
			greetButton
					.setCompoundDrawablesWithIntrinsicBounds(0,
							AppResources.DrawableRes.greet_selector, 0, 0);
		}
	}

	/**
	 * 显示用户基本信息
	 */
	void showUserMarks(UserDetailP userDetailP) {
		if (userDetailP != null) {
			// The id-card and mobile badge rows are only ever made visible here; a false status
			// swaps in the grey icon but leaves the row's existing visibility as it is.
			if (userDetailP.isIdcard_auth_status()) {
				idcardLayout.setVisibility(View.VISIBLE);
				idcardIcon
						.setImageResource(AppResources.DrawableRes.medal_idcard_state_true);
			} else {
				idcardIcon
						.setImageResource(AppResources.DrawableRes.medal_idcard_state_false);
			}
			// The VIP and monthly badges are removed entirely when the status is false.
			if (userDetailP.isVip()) {
				memberIcon.setVisibility(View.VISIBLE);
				memberIcon
						.setImageResource(AppResources.DrawableRes.user_details_power_state_true);
			} else {
				memberIcon.setVisibility(View.GONE);
			}
			if (userDetailP.getMobile_auth_status()) {
				mobileLayout.setVisibility(View.VISIBLE);
				mobileIcon
						.setImageResource(AppResources.DrawableRes.medal_mobile_state_true);
			} else {
				mobileIcon
						.setImageResource(AppResources.DrawableRes.medal_mobile_state_false);
			}
			if (userDetailP.getMonthly()) {
				monthlyIcon.setVisibility(View.VISIBLE);
				monthlyIcon
						.setImageResource(AppResources.DrawableRes.user_details_monthly_state_true);
			} else {
				monthlyIcon.setVisibility(View.GONE);
			}
			String txt_level = getString(AppResources.StringRes.userdetails_txt_credit_level);
			// Honesty levels 0 to 4 each map to their own icon; any other value, for example 7 or
			// -1, falls through to the level-5 icon, while the text still shows the raw number.
			if (userDetailP.getHonest() == 0) {
				creditIcon
						.setImageResource(AppResources.DrawableRes.details_honest_0);
			} else if (userDetailP.getHonest() == 1) {
				creditIcon
						.setImageResource(AppResources.DrawableRes.details_honest_1);
			} else if (userDetailP.getHonest() == 2) {
				creditIcon
						.setImageResource(AppResources.DrawableRes.details_honest_2);
			} else if (userDetailP.getHonest() == 3) {
				creditIcon
						.setImageResource(AppResources.DrawableRes.details_honest_3);
			} else if (userDetailP.getHonest() == 4) {
				creditIcon
						.setImageResource(AppResources.DrawableRes.details_honest_4);
			} else {
				creditIcon
						.setImageResource(AppResources.DrawableRes.details_honest_5);
			}

			creditLevelText.setText(String.format(txt_level,
					userDetailP.getHonest()));
			nickNameText.setText(userDetailP.getNickname());
			String strdistance = userDetailP.getDistance();
			// A literal "null" string is treated like an empty distance, and both the text and
			// icon turn invisible so the row keeps its space.
			if (TextUtils.isEmpty(strdistance) || "null".equals(strdistance)) {
				distanceText.setVisibility(View.INVISIBLE);
				distanceIcon.setVisibility(View.INVISIBLE);
			} else {
				distanceText.setText(strdistance);
				distanceText.setVisibility(View.VISIBLE);
				distanceIcon.setVisibility(View.VISIBLE);
			}
			provinceText.setText(userDetailP.getProvince());
			ageText.setText(userDetailP.getAge() + getString(AppResources.StringRes.age));
			// Joins four fields into one line, for example height 170 gives
			// "170cm|occupation|education|income".
			basicInfoText.setText(userDetailP.getHeight() + "cm" + "|"
					+ userDetailP.getOccupation() + "|"
					+ userDetailP.getEducation() + "|" + userDetailP.getIncome());
		}
	}

	/**
	 * 显示相册
	 */
	void showAlbums(UserDetailP user) {
		// A null or empty album hides the grid; otherwise one AlbumAdapter is created on first use
		// and reused, with only its photo list swapped.
		if (user.getAlbums() == null || user.getAlbums().size() == 0) {
			albumGrid.setVisibility(View.GONE);
		} else {
			albumGrid.setVisibility(View.VISIBLE);
			if (albumAdapter == null) {
				albumAdapter = new AlbumAdapter(getContext(), presenter,
						albumGrid);
				albumGrid.setAdapter(albumAdapter);
			}
			albumAdapter.setPhotos(user.getAlbums());
		}
	}

	/**
	 * 显示用户资料
	 */
	private void showProfileItems(UserDetailP user) {
		// Rows are appended in this fixed order, and the list ends with the QQ and mobile rows.
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_constellation), user
						.getConstellation()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_blood), user
						.getBlood_type()));
		profileItems.add(new ProfileItem(getString(AppResources.StringRes.details_widget_user_car),
				user.getCar()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_will_child),
				user.getWill_child()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_house), user.getHouse()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_marriage), user
						.getMarriage()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_charm_position),
				user.getCharm_position()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_personalities),
				shortenList(user.getPersonalities())));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_interests),
				shortenList(user.getInterests())));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_will_long_distance),
				user.getWill_long_distance()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_will_premarital_sex),
				user.getWill_premarital_sex()));
		profileItems.add(new ProfileItem(
				getString(AppResources.StringRes.details_widget_user_Will_parent),
				user.getWill_parent()));
		profileItems.add(new ProfileItem(getString(AppResources.StringRes.details_widget_user_qq),
				user.getQq()));
		profileItems.add(new ProfileItem(getString(AppResources.StringRes.details_widget_user_mobile),
				user.getMobile()));
		adapter.notifyDataSetChanged();
	}

	/** 超过三项时只保留前三项并加省略号 */
	private String shortenList(String param) {
		// Null or empty input becomes "". Otherwise only lists of more than three comma-separated
		// items are shortened: "a,b,c,d" becomes "a,b,c...", while "a,b,c" is returned unchanged.
		if (TextUtils.isEmpty(param)) {
			param = "";
		} else {
			String[] strArr = param.split(",");
			if (strArr.length > 3) {
				param = strArr[0] + "," + strArr[1] + "," + strArr[2] + "...";
			}

		}
		return param;
	}

	/**
	 * 显示征友条件信息
	 */
	private void showRequirements(UserDetailP user) {
		StringBuffer sb = new StringBuffer();

		// Each range is shown as two values joined by a dash, for example a minimum age of 20 and
		// a maximum of 30 give "20-30".
		reProvinceText.setText(user.getRe_province() + " " + user.getRe_city());

		reAgeText.setText(user.getRe_min_age() + "-" + user.getRe_max_age());
		reHeightText.setText(user.getRe_min_height() + "-"
				+ user.getRe_max_height());
		reIncomeText.setText(user.getRe_income());
		reEducationText.setText(user.getRe_education());
	}

	/**
	 * 遮盖用户联系方式
	 */
	private void showContact(UserDetailP user) {
		StringBuffer sb = new StringBuffer();

		// The user object itself is modified: any non-empty QQ or mobile is replaced by one of two
		// replacement strings chosen by canViewContact, and empty values are left as they are.
		if (presenter.canViewContact()) {
			if (!TextUtils.isEmpty(user.getQq())) {
				user.setQq(getString(AppResources.StringRes.details_widget_user_secret));
			}
			if (!TextUtils.isEmpty(user.getMobile())) {
				user.setMobile(getString(AppResources.StringRes.details_widget_user_secret));
			}
		} else {
			if (!TextUtils.isEmpty(user.getQq())) {
				user.setQq(getString(AppResources.StringRes.details_widget_user_hidden));
			}
			if (!TextUtils.isEmpty(user.getMobile())) {
				user.setMobile(getString(AppResources.StringRes.details_widget_user_hidden));
			}
		}
		sb.append(getString(AppResources.StringRes.details_widget_user_qq));
		sb.append(user.getQq());
		sb.append("<br/>");
		sb.append(getString(AppResources.StringRes.details_widget_user_mobile));
		sb.append(user.getMobile());
		Html.fromHtml(sb.toString());
		scrollView.smoothScrollTo(0, 10);
	}

	/** 刷新presenter */
	public void refreshPresenter() {
		presenter.refresh();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		presenter.loadUserDetail();
	}

	@Override
	public void finish() {
		widgetView.finish();
	}

	@Override
	public void showAvatar(UserDetailP userDetailP) {
		widgetView.openAvatar(userDetailP);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppResources.IdRes.tv_online_state_answer) {

			// The online-state label only takes clicks when status is not visible, so this check
			// normally opens the VIP page.
			if (!presenter.canSeeOnlineState()) {
				presenter.getAppController().getFunctionRouter().openVip();
			}

		} else if (v.getId() == AppResources.IdRes.btn_detail_next) {
			// Playback from the current user's voice message is stopped when moving on to the next
			// user.
			presenter.loadNextUser();
			stopVoice();
		} else if (v.getId() == AppResources.IdRes.btn_detail_greet) {
			presenter.greet();

			// The button is set to greeted right away, without waiting for the outcome of the
			// greet call; the follow button below is handled the same way.
			setGreetState(true);
		} else if (v.getId() == AppResources.IdRes.btn_detail_follow) {
			presenter.follow();

			setFollowState(true);
		} else if (v.getId() == AppResources.IdRes.btn_detail_chat) {
			presenter.chat();
		} else if (v.getId() == AppResources.IdRes.btn_detail_gift) {
			// Skipped until user details have been loaded.
			if (presenter.getUserDetail() != null) {
				sendGift(presenter.getUserDetail().getUid());
			}
		} else if (v.getId() == AppResources.IdRes.iv_sound_voice) {
			toggleVoice();
		}
	}

	@Override
	public void sendGift(String uid) {
		widgetView.openGiftShop(uid);
	}

	/**
	 * 关注状态
	 * 
	 * @param isFollow
	 *            是否已关注
	 */
	private void setFollowState(boolean isFollow) {
		// A followed user gets a disabled button with the followed text and pressed icon;
		// otherwise the button is enabled with the follow text and selector.
		if (isFollow) {
			followButton.setEnabled(false);
			followButton.setText(AppResources.StringRes.details_widget_followed);
			followButton
					.setCompoundDrawablesWithIntrinsicBounds(0,
							AppResources.DrawableRes.detail_follow_press,
							0, 0);

		} else {
			followButton.setEnabled(true);
			followButton.setText(AppResources.StringRes.details_widget_follow);
			followButton
					.setCompoundDrawablesWithIntrinsicBounds(0,
							AppResources.DrawableRes.follow_selector, 0, 0);
		}
	}

	/** 下拉显示 */
	public void showDropDown(View view) {
		// Acts as a toggle: a showing popup is dismissed; otherwise the arrow background is
		// applied and the popup is anchored under the given view.
		if (popupWindow == null || popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.setBackgroundDrawable(getResources().getDrawable(
					AppResources.DrawableRes.arrow_right));
			popupWindow.showAsDropDown(view, 0, 0);
		}

	}

	/** 下拉菜单 */
	public void showPopupMenu() {
		View conView = View.inflate(getContext(),
				AppResources.LayoutRes.userdetails_popwindow,
				null);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The popup takes one fifth of the screen width, for example 216 px on a 1080 px wide
		// display, and is as tall as its content.
		int width = metrics.widthPixels / 5;
		popupWindow = new PopupWindow(conView, width,
				LayoutParams.WRAP_CONTENT, true);

		TextView black = (TextView) conView
				.findViewById(AppResources.IdRes.tv_black);
		TextView report = (TextView) conView
				.findViewById(AppResources.IdRes.tv_report);
		// Both menu actions call the presenter and then close the popup.
		black.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.addToBlacklist();
				popupWindow.dismiss();
			}
		});

		report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.report();
				popupWindow.dismiss();
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh ImageLoader replaces the previous one each time the widget resumes.
		scrollView.scrollBy(10, 10);
		imageLoader = new ImageLoader(AppResources.DrawableRes.avatar_default);
	}

}
