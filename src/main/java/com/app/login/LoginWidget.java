/*
 * Login form widget: it reads the account and password, sends them to the presenter, and forwards
 * loading, error and navigation calls to the host LoginView set through setWidgetView. A drop
 * region opens a popup beneath the account field that lists saved accounts. Picking an account
 * fills the form; deleting one removes it through the presenter. accountListShowing tracks whether
 * that popup is open and drives the arrow and icon images and the back key.
 */
package com.app.login;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.model.MaleGuide;
import com.app.model.bean.LoginB;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.DensityUtil;
import com.app.widget.CircleImageView;
import com.selvelin.main.R;

import java.util.List;

/**
 * 账号登录
 *
 */
public class LoginWidget extends BaseWidget implements View.OnClickListener, LoginAccountView {

	private LoginPresenter presenter = null;
	private EditText accountInput;
	private EditText passwordInput;
	private ImageButton dropArrow;// 下拉按钮
	private View dropView; // 下拉整个区域
	private TextView forgotPasswordView;
	private Button loginButton, registerButton;
	private LoginView view = null;
	private CircleImageView avatarView;
	private ImageLoader imageLoader = null;
	private PopupWindow accountPopup = null;
	/**
	 * True while the account popup is on screen. It is set in showAccountPopup and cleared in
	 * dismissAccountPopup and by the popup's own dismiss listener.
	 */
	private boolean accountListShowing;
	private UserListAdapter userAdapter = null;
	private ListView userListView = null;
	private ImageButton passwordToggle;
	/**
	 * Whether the password field currently shows plain text; the eye button toggles it.
	 */
	private boolean passwordVisible = false;
	private LinearLayout popupContent;
	private ImageView accountIcon;

	public LoginWidget(Context context) {
		super(context);
	}

	public LoginWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.widget_login_layout);
		// The popup content is inflated once here and reused by every popup built later, so the
		// user list inside it keeps its adapter between openings.
		popupContent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.login_popup_account, null);
		avatarView = (CircleImageView) findViewById(R.id.imageview_curruser_avatar);
		accountInput = (EditText) findViewById(R.id.edittext_login_account);
		passwordInput = (EditText) findViewById(R.id.edittext_login_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_register);
		dropArrow = (ImageButton) findViewById(R.id.imgbtn_login_username_drop);
		passwordToggle = (ImageButton) findViewById(R.id.imgbtn_login_change_pass_type);
		forgotPasswordView = (TextView) findViewById(R.id.txt_login_forgotpassword);
		imageLoader = new ImageLoader(R.drawable.ic_launcher);
		accountIcon = (ImageView) findViewById(R.id.imgview_account);

		dropView = findViewById(R.id.layout_view_drop);
		// Opening only asks the presenter for the history; the popup appears later from
		// showAccountList, and only if the list is non-empty. The arrow and icon switch to their
		// open images right away.
		dropView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!accountListShowing) { // 账号下拉框没弹出
					presenter.loadUserList();
					dropArrow.setBackgroundResource(R.drawable.down_arrow);
					accountIcon.setBackgroundResource(R.drawable.account);
				} else {
					dismissAccountPopup();
					dropArrow.setBackgroundResource(R.drawable.up_arrow);
					accountIcon.setBackgroundResource(R.drawable.account_default);
				}

			}
		});

	}

	@Override
	public void setWidgetView(BaseView baseView) {
		this.view = (LoginView) baseView;

	}

	@Override
	protected void loadData() {
		// Prefills the last saved account, if any, through setAccount.
		presenter.loadSavedAccount();
		// The forgot-password label is built from an HTML string resource so that its markup is
		// rendered.
		forgotPasswordView.setText(Html
				.fromHtml(getString(R.string.txt_forget_password)));
		avatarView.setImageResource(R.drawable.ic_launcher);
	}

	@Override
	protected void addListeners() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		// This replaces the listener set on dropView in initView; onClick repeats the same
		// open/close toggle.
		dropView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_login) {
			// The fields are sent exactly as typed, with no trimming or empty check here.
			LoginB loginData = new LoginB();
			loginData.userName = accountInput.getText().toString();
			loginData.password = passwordInput.getText().toString();
			presenter.login(loginData);
		} else if (id == R.id.btn_register) {
			this.openRegister();
		} else if (id == R.id.txt_login_forgotpassword) {
			openForgotPassword();
		} else if (id == R.id.layout_view_drop) {
			if (!accountListShowing) { // 账号下拉框没弹出
				presenter.loadUserList();
				dropArrow.setBackgroundResource(R.drawable.down_arrow);
				accountIcon.setBackgroundResource(R.drawable.account);
			} else {
				dismissAccountPopup();
				dropArrow.setBackgroundResource(R.drawable.up_arrow);
				accountIcon.setBackgroundResource(R.drawable.account_default);
			}
		} else if (id == R.id.imgbtn_login_change_pass_type) {
			// Switching between the password and visible-password variations of a text field hides
			// or reveals the characters, and the button image follows the new state.
			if (passwordVisible) {
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordToggle
						.setBackgroundResource(R.drawable.pass_unlick);
				passwordVisible = false;
			} else {
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordToggle.setBackgroundResource(R.drawable.pass_lockl);
				passwordVisible = true;
			}
		}
	}

	@Override
	public void showAccountList(List<UserDetailP> userList) {
		// A null or empty history shows a toast instead of the popup.
		if (userList != null && userList.size() != 0) {
			// The list view and adapter are set up on first use. Later calls only swap the data,
			// because the popup content is reused.
			if (userAdapter == null) {
				userAdapter = new UserListAdapter(userList, getContext(), this);
				userListView = (ListView) popupContent
						.findViewById(R.id.listview_userlogin_users);
				userListView.setAdapter(userAdapter);
			} else {
				userAdapter.setUsers(userList);
			}

			// 获取设定用户显示人数的高度
			if (userList.size() > 4) {
				ViewGroup.LayoutParams param = userListView.getLayoutParams();
				param.height = (int) DensityUtil.dpToPx(getContext(), 200);
				userListView.setLayoutParams(param);
			}

			showAccountPopup();
		} else {
			view.showToast(getContext().getString(R.string.login_no_more_uid));
		}

	}

	private void showAccountPopup() {
		int[] location = new int[2];
		// 获取View的宽高
		int height = accountInput.getHeight();
		int width = accountInput.getWidth();

		// 获得view在Windwow上的(x,y)点坐标
		accountInput.getLocationOnScreen(location);
		// A field at (40, 300) that is 60 pixels tall puts the popup's top-left corner at (40,
		// 360): directly beneath the field and as wide as it.
		location[1] += height;

		// 创建一个popupwindow
		accountPopup = new PopupWindow(popupContent, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		accountPopup.setOutsideTouchable(true);

		accountPopup.setAnimationStyle(R.style.account_pop);
		accountPopup.showAtLocation(accountInput, Gravity.NO_GRAVITY,
				location[0], location[1]);
		accountListShowing = true;

		// This listener runs however the popup closes, so the images and the flag are reset even
		// when dismissAccountPopup was not the cause.
		accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				dropArrow.setBackgroundResource(R.drawable.up_arrow);
				accountIcon.setBackgroundResource(R.drawable.account_default);
				accountListShowing = false;

			}
		});

	}

	/**
	 * Does nothing before the first popup has been built. The presenter also calls it after a
	 * successful login.
	 */
	public void dismissAccountPopup() {
		if (accountPopup != null) {
			accountPopup.dismiss();
			accountListShowing = false;
		}
	}

	@Override
	public void setAccount(UserDetailP loginData) {
		dismissAccountPopup();
		if (loginData != null) {
			imageLoader.displayImage(loginData.getBig_avatar(), avatarView);
			accountInput.setText(loginData.getUid());
			passwordInput.setText(loginData.getPassword());
			dropArrow.setBackgroundResource(R.drawable.up_arrow);
			accountIcon.setBackgroundResource(R.drawable.account_default);
		}

	}

	/**
	 * The loading calls map onto the host's request start and finish, so setWidgetView must have
	 * run first.
	 */
	@Override
	public void hideLoading() {
		view.onRequestFinished();
	}

	@Override
	public void hideLoadingMore() {
		view.hideLoadingMore();
	}

	@Override
	public void showLoading() {
		view.onRequestStart();
	}

	@Override
	public void onRefreshComplete() {
		view.onRefreshComplete();
	}

	@Override
	public void onFailure(String error) {
		view.onFailure(error);
	}

	@Override
	public void showError(String error) {
		view.showError(error);
	}

	@Override
	public void showToast(String text) {
		view.showToast(text);
	}

	@Override
	public void openRegister() {
		view.openRegister();
	}

	@Override
	public void openForgotPassword() {
		view.openForgotPassword();
	}

	@Override
	public BasePresenter getPresenter() {
		// Created on the first call. loadData, the click handlers and deleteAccount all call
		// through this field.
		if (presenter == null) {
			presenter = new LoginPresenter(this);
		}
		return presenter;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the popup open, back closes it and the event is consumed. Otherwise a back key-down
		// returns false without reaching the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (accountListShowing) {
				dismissAccountPopup();
				return true;
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A PopupWindow is not focusable unless set so, and this one never is, so a touch-down
			// on the widget itself closes the popup.
			if (accountPopup != null && !accountPopup.isFocusable()) {
				dismissAccountPopup();
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void deleteAccount(UserDetailP user) {
		// The adapter has already removed the row from its list; this removes the account through
		// the presenter.
		presenter.removeUser(user);
	}

	@Override
	public MaleGuide getStartProcess() {
		return view.getStartProcess();
	}

}
