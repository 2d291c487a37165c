/*
 * Runs the app's five-tab home screen and routes notifications, broadcasts and the Back key around
 * it. initViews builds the tab indicators and contents and registers the tab-change listener. It
 * then starts a MessagePresenter whose navigator supplies the unread count, the activity in the
 * current tab and the broadcast action. The presenter calls back through the MessageView methods
 * to show roll and question notifications and to play a ring. A local ActionReceiver switches
 * tabs, refreshes the unread badge and toggles the roll widget; soundPlayed and the roll widget's
 * visibility are shared by playRing, the tab listener and that receiver.
 */
package com.selvelin.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.activity.view.MessageView;
import com.app.activity.presenter.MessagePresenter;
import com.app.core.AppNavigator;
import com.app.controller.startup.AppStarter;
import com.app.model.AccountManager;
import com.app.model.AppContext;
import com.app.model.form.Form;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.popwidget.PopQuestionWidget;
import com.app.popwidget.PopWidgetListener;
import com.app.ui.Toaster;
import com.app.widget.RollListener;
import com.app.widget.RollWidget;
import com.selvelin.main.R;

/**
 * 主页，员分 TAB父类
 * 
 */
public class MainActivity extends TabActivity implements MessageView,
		PopWidgetListener, RollListener {

	private TabHost tabHost = null;
	private TabHost.OnTabChangeListener tabChangeListener;
	private TabWidget tabWidget = null;
	private View yuanfenTabView = null;
	private View searchTabView = null;
	private View messageTabView = null;
	private View nearbyTabView = null;
	private View meTabView = null;
	/**
	 * The indicator target is indicatorStartX plus the tab index times tabWidth; lastIndicatorX
	 * keeps the previous target so each move starts where the last one ended.
	 */
	private float indicatorX = 0;
	private float lastIndicatorX = 0;
	private float indicatorStartX = 0;
	private float tabWidth = 0;
	private float indicatorOffset = 0;
	private PopQuestionWidget popQuestionWidget = null;
	private RollWidget rollWidget = null;
	private MessagePresenter mainPresenter = null;
	private TextView messageBadgeView = null;
	private AppNavigator navigator = null;
	private ActionReceiver receiver = null;
	/**
	 * Width of the double-press exit window: a second Back press less than this many milliseconds
	 * after the first one exits the app.
	 */
	private long exitIntervalMillis = 2000;
	/**
	 * Time of the last Back press that showed the exit hint; because it starts at zero, the first
	 * press always shows the hint instead of exiting.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Set when playRing starts a sound, so later rings skip the sound; it is cleared only when the
	 * roll widget is hidden by a tab change or by a SHOW_RING toggle.
	 */
	private boolean soundPlayed = false;
	private SoundPool soundPool = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews(savedInstanceState);
		// Runs after initViews because navigator is assigned there; calling it earlier would throw a
		// NullPointerException.
		navigator.setProcess(null);
		AccountManager.getInstance().addActivity(this);
		 AppContext.getInstance().mainFinished = false;
	}

	/**
	 * Initializes views.
	 */
	protected void initViews(Bundle savedInstanceState) {
		rollWidget = (RollWidget)findViewById(R.id.roll_widget);
		rollWidget.setRollListener(this);
		popQuestionWidget = (PopQuestionWidget)findViewById(R.id.pop_question_widget);
		popQuestionWidget.setWidgetView(this);
		popQuestionWidget.initWidget();
        // Every indicator except the message tab's uses its own inflated copy of tab_yuanfen, so
        // the five indicators are separate views.
        yuanfenTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
        TextView tab1Text = (TextView)yuanfenTabView.findViewById(R.id.txt_tabTitle);
        tab1Text.setText(getResources().getString(R.string.tab_yuanfen));
        ((ImageView)yuanfenTabView.findViewById(R.id.img_tabIcon)).setImageResource(R.drawable.tab_yuanfen);
        
        searchTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
        TextView tab2text = (TextView)searchTabView.findViewById(R.id.txt_tabTitle);
        tab2text.setText(getResources().getString(R.string.tab_search));
        ((ImageView)searchTabView.findViewById(R.id.img_tabIcon)).setImageResource(R.drawable.tab_souai);
        
        messageTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen_badge, null);
		TextView tab3text = (TextView) messageTabView.findViewById(R.id.txt_tabTitle);
		tab3text.setText(getResources().getString(R.string.tab_message));
		((ImageView) messageTabView.findViewById(R.id.img_tabIcon)).setImageResource(R.drawable.tab_sixin);
		messageBadgeView = (TextView)messageTabView.findViewById(R.id.txt_msgCount);
		
		nearbyTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
        TextView tab4text = (TextView)nearbyTabView.findViewById(R.id.txt_tabTitle);
        tab4text.setText(getResources().getString(R.string.tab_nearby));
        ((ImageView)nearbyTabView.findViewById(R.id.img_tabIcon)).setImageResource(R.drawable.tab_fujin);

        meTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
		TextView tab5text = (TextView) meTabView.findViewById(R.id.txt_tabTitle);
		tab5text.setText(getResources().getString(R.string.tab_me));
		((ImageView) meTabView.findViewById(R.id.img_tabIcon)).setImageResource(R.drawable.tab_woo);
		
		tabHost = getTabHost();
		// The tags "0" to "4" must match the string checks in the tab-change listener and the
		// indices used by setTabFocus, showRollNotify and showQuestionNotify; reordering tabs
		// means changing all of them together.
		tabHost.addTab(tabHost.newTabSpec("0").setIndicator(yuanfenTabView)
				.setContent(new Intent(this, YuanFenActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("1").setIndicator(searchTabView)
				.setContent(new Intent(this, FriendMomentActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("2").setIndicator(messageTabView)
				.setContent(new Intent(this, MessageActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("3").setIndicator(nearbyTabView)
				.setContent(new Intent(this, FoundActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("4").setIndicator(meTabView)
				.setContent(new Intent(this, UserMainActivity.class)));
		
		// tabWidget must be set before switchTab, because onTabSelected loops over its children to
		// restyle each tab.
		tabWidget = tabHost.getTabWidget();
		initTabListener();
		switchTab(0);
		
		// The presenter, navigator and session are created after the tabs are added. Listener
		// callbacks that reach the navigator before this point would find it null.
		mainPresenter = new MessagePresenter(this);
		mainPresenter.start(this);
		navigator = mainPresenter.getNavigator();
		navigator.initSession();
		AppStarter.getInstance().start();

		// Registers a receiver.
		receiver = new ActionReceiver();
		// Both actions are registered with the app-local broadcast manager, so only broadcasts
		// sent through LocalBroadcastManager reach ActionReceiver.
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(navigator.getMainAction());
		filter.addAction("SHOW_RING");
		lbm.registerReceiver(receiver, filter);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered and the last sound pool is released so neither is left
		// behind after the activity is destroyed.
		mainPresenter.stop();
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
		if (soundPool != null) {
			soundPool.release();
		}
	}
	
	protected void onPause() {
		super.onPause();
		// Leaving the foreground clears the shared ringAnimating flag that playRing sets and tells
		// the presenter the app is in the background; onResume reports the return.
		AppContext.getInstance().ringAnimating = false;
		mainPresenter.onBackground();
	}

	protected void onResume() {
		super.onResume();
		mainPresenter.onForeground();
	}
	
	protected void initTabListener() {
		tabChangeListener = new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
					// Every tab except messages refreshes the unread badge. The messages tab
					// instead hides the roll widget and the question pop-up and clears the
					// presenter's roll queue.
					if (tabId.equals("0")) {
						onTabSelected(0, false);
						refreshMessageBadge();
					} else if(tabId.equals("1")) {
						onTabSelected(1, false);
						refreshMessageBadge();
						// The pop-up question is hidden on tabs 1 and 2, the same tabs on which
						// showQuestionNotify refuses to show one.
						if (popQuestionWidget != null) {
										popQuestionWidget.hidePop();
						}
					} else if (tabId.equals("2")) {
						onTabSelected(2, false);
						rollWidget.setVisibility(View.GONE);
						
						if (popQuestionWidget != null) {	
						 	popQuestionWidget.hidePop();
						}
						mainPresenter.clearRollQueue();
					} else if (tabId.equals("3")) {
						onTabSelected(3, false);
						refreshMessageBadge();
					} else if (tabId.equals("4")) {
						navigator.refreshUserInfo();
						onTabSelected(4, false);
						refreshMessageBadge();
					}
					// Any roll notification still showing is hidden and soundPlayed is reset so
					// the next ring plays again. On tab 2 the widget was already hidden above, so
					// this block does not run and soundPlayed keeps its value.
					if (rollWidget.getVisibility() == View.VISIBLE) {
						soundPlayed = false;
						rollWidget.setVisibility(View.GONE);
					}
			}
		};
		tabHost.setOnTabChangedListener(tabChangeListener);
	}
	
	/**
	 * 选中相应TabItem后，更新各tab的显示状态
	 */
	private void onTabSelected(int index, boolean sendPressed) {
		// Moves the indicator first, then gives the tab at index the focused look and every other
		// tab the plain one.
		animateIndicator(index);
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			if (i == index) {
				setTabFocus(i, true);
			} else {
				setTabFocus(i, false);
			}
				

		}
	}

	/**
	 * @category 切换tab
	 * @param tabIndex 要显示的tab键在tabHost中的下标
	 */
	private void switchTab(int tabIndex) {
		// Sets the current tab and restyles the tabs directly, so the focus colors and icons are
		// updated by this call itself.
		tabHost.setCurrentTab(tabIndex);
		onTabSelected(tabIndex, true);
	}
	
	/**
	 * 隐藏消息提示badge
	 */
	private void hideMessageBadge() {
		messageBadgeView.setText("");
		messageBadgeView.setVisibility(View.GONE);
	}
	
	/**
	 * Sets tab focus.
	 */
	@SuppressLint("ResourceAsColor") private void setTabFocus(int index, boolean isFocus) {

		//获取相应的TabItem
		View tabView = tabHost.getTabWidget().getChildAt(index);
		TextView titleView = (TextView)tabView.findViewById(R.id.txt_tabTitle);
		
		// A focused tab only changes its title color, while an unfocused one also has its
		// background cleared.
		if (isFocus) {
			titleView.setTextColor(getResources().getColor(R.color.mainColor));
		} else {
			tabView.setBackgroundDrawable(null);
			titleView.setTextColor(getResources().getColor(R.color.txt_mainpress));
		}
		

		
		ImageView iconView = (ImageView)tabView.findViewById(R.id.img_tabIcon);

		//设置ITEM标签的焦点显示图标
		switch (index) {
		// Each index has its own icon: the selector drawable when focused and the plain one
		// otherwise. An index outside 0 to 4 leaves the icon unchanged.
		case 0:
			if (isFocus) {
				iconView.setImageResource(R.drawable.tab_yuanfen_selector);
			} else{
				iconView.setImageResource(R.drawable.tab_yuanfen);
			}

			break;
		case 1:
			if(isFocus)
				iconView.setImageResource(R.drawable.tab_souai_selector);
			else
				iconView.setImageResource(R.drawable.tab_souai);
			break;
		case 2:
			if (isFocus){
				iconView.setImageResource(R.drawable.tab_sixin_selector);
			} else {
				iconView.setImageResource(R.drawable.tab_sixin);
			}
		break;
		case 3:
			if(isFocus)
				iconView.setImageResource(R.drawable.tab_fujin_selector);
			else
				iconView.setImageResource(R.drawable.tab_fujin);
			break;
		case 4:
			if (isFocus)
				iconView.setImageResource(R.drawable.tab_woo_selector);
			else
				iconView.setImageResource(R.drawable.tab_woo);
			break;
		}


	}
	
	/**
	 * @category 计算指示器动画位置
	 */
	private void animateIndicator(int index) {
		try {
			if (tabWidget != null) {
				// Example: with indicatorStartX 0 and tabWidth 120, index 2 gives 0 + 2 × 120 =
				// 240. When tabWidget is null, the previous target is kept.
				indicatorX = indicatorStartX + index * tabWidth;
			}
			
			TranslateAnimation animation = new TranslateAnimation(lastIndicatorX, indicatorX, 0.0F, 0.0F);
			//用以保存动画结束后的状态，否则动画结束后，View会恢复到动画之前的状态
			animation.setFillAfter(true);
			animation.setDuration(200L);
			lastIndicatorX = indicatorX;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	private void showToast(String msg) {
		Toaster.getInstance().showLayoutToast(this, msg, R.layout.toast_msg, R.id.txt_toast_message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Only a Back key press is intercepted; its release and all other keys go to the default
		// dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			Activity activity = navigator.getCurrentActivity();
			// The activity in the current tab gets the first chance to consume Back. If it
			// declines, or is not a YFBaseActivity, the double-press exit logic runs and the event
			// counts as handled.
			if (activity instanceof YFBaseActivity) {
				YFBaseActivity abActivity = (YFBaseActivity) activity;
				handled = abActivity.handleKeyDown(event.getKeyCode(), event);
				if (!handled) {
					handleBackPress();
					handled = true;
				}
			} else {
				handleBackPress();
				handled = true;
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	private void handleBackPress() {
		long currentTime = System.currentTimeMillis();
		// Example: a press at time t shows the hint and stores t. A press at t+1500 ms falls
		// inside the 2000 ms window and exits the app, while one at t+2500 ms shows the hint again
		// and restarts the window.
		if (currentTime - lastBackPressTime >= exitIntervalMillis) {
			Toaster.getInstance().showToastRes(this, R.string.app_exit);
			lastBackPressTime = currentTime;
		} else {
			navigator.exitApp();
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onNetError() {

	}
	
	@Override
	public void showRollNotify(NotifiesItemB notify) {
		// Roll notifications are dropped while the messages tab, index 2, is current.
		if (rollWidget != null && tabHost.getCurrentTab() != 2) {
			rollWidget.setRollItem(notify);
		}
		
	}
	
	@Override
	public void showQuestionNotify(NotifiesItemB notify) {
		// Question pop-ups are dropped while tab 1 or tab 2 is current.
		if (popQuestionWidget != null && tabHost.getCurrentTab() != 2 && tabHost.getCurrentTab() != 1) {
			popQuestionWidget.showQuestion(notify);
		}
	}
	
	/**
	 * 重置我的消息badge
	 */
	private void refreshMessageBadge() {
		// Counts are capped at 99, and two-digit values get the large background. Example: 150
		// shows as 99 on msg_badge_bg_large, 5 shows on msg_badge_bg, and 0 or a negative count
		// hides the badge.
		int counts = navigator.getUnreadCount();
		if (counts > 99) {
			counts = 99;
		}
		if (counts > 9) {
			messageBadgeView.setText(Integer.toString(counts));
			messageBadgeView.setBackgroundResource(R.drawable.msg_badge_bg_large);
			messageBadgeView.setVisibility(View.VISIBLE);
		} else if (counts > 0) {
			messageBadgeView.setText(Integer.toString(counts));
			messageBadgeView.setBackgroundResource(R.drawable.msg_badge_bg);
			messageBadgeView.setVisibility(View.VISIBLE);
		} else {
			hideMessageBadge();
		}
	}
	
	@Override
	public void onGreatFail(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getString(R.string.app_great_fail) : msg);
	}
	
	@Override
	public void onGreatSuccess(String msg) {
		msg = TextUtils.isEmpty(msg) ? getString(R.string.app_great_success_default) : msg;
		// The app_great_success_first text is always appended, after the given message or, if that
		// is null or empty, after the default message.
		msg += getString(R.string.app_great_success_first);
		showToast(msg);
	}
	
	@Override
	public void onAnswerQuestion(Form form) {
		// The answer goes to the navigator's question filter, and the presenter's pending roll
		// notifications are then cleared.
		navigator.getQuestionFilter().answerQuestion(form);
		mainPresenter.clearRollQueue();
	}
	
	@Override
	public void onShowQuestion(Form form) {
		navigator.getQuestionFilter().setQuestion(form);
	}
	
	public void onSelectAttitude(String attId) {
		navigator.getQuestionFilter().setAttitude(attId);
	}
	
	@Override
	public void requestDataFail(String message) {
		if (TextUtils.isEmpty(message)) {
			Toaster.getInstance().showToastRes(this, R.string.error_request_fail);
		} else {
			Toaster.getInstance().showToast(this, message);
		}
		
	}
	
	@Override
	public void noMoreData() {
	}

	@Override
	public void onNotifyReceived(NotifiesItemB notify) {
	}

	/**
	 * 播放铃声
	 */
	@Override
	public void playRing() {
		Intent intent = new Intent();
		intent.setAction("RING_ANIM");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}
		// Only the first ring since the roll widget was last hidden loads and plays a sound; later
		// rings still set ringAnimating and broadcast RING_ANIM.
		if (!soundPlayed) {
			soundPlayed = true;
			// The pool of the last ring, which has played by now, is released for the new one.
			if (soundPool != null) {
				soundPool.release();
			}
			// A sound can be played only after it has loaded, so playback is started from the
			// load-complete listener rather than right after load.
			soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
			soundPool.load(this, R.raw.notify_sound, 1);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool sound, int sampleId, int status) {
					soundPool.play(1, 0.5F, 0.5F, 1, 1, 1.0F);
				}
			});
		}
		
		AppContext.getInstance().ringAnimating = true;
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.sendBroadcast(intent);
	}

	private class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// For the main action, a tabIndex extra of 0 or more switches tabs. Otherwise, a
			// readMessageCount extra of 0 or more refreshes the badge from the navigator; its
			// value is not read. With neither extra, nothing happens.
			if (intent.getAction().equals(navigator.getMainAction())) {
				int tabIndex = intent.getIntExtra("tabIndex", -1);
				if (tabIndex > -1) {
					switchTab(tabIndex);
				} else {
					int readCount = intent.getIntExtra("readMessageCount", -1);
					if (readCount > -1) {
						refreshMessageBadge();
					}
				}
			} else if (intent.getAction().equals("SHOW_RING")) {
				// 弹出铃声
				AppContext.getInstance().ringAnimating = false;
				// SHOW_RING clears ringAnimating and broadcasts STOP_ANIM locally. It then toggles
				// the roll widget, and rollShowing mirrors the widget's new state.
				Intent intent2 = new Intent();
				intent2.setAction("STOP_ANIM");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
					intent2.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				}
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(MainActivity.this);
				lbm.sendBroadcast(intent2);
				if (rollWidget.getVisibility() == View.GONE) {
					rollWidget.setVisibility(View.VISIBLE);
					AppContext.getInstance().rollShowing = true;
				} else {
					// Hiding the roll widget resets soundPlayed, so the next playRing plays a
					// sound again.
					soundPlayed = false;
					rollWidget.setVisibility(View.GONE);
					AppContext.getInstance().rollShowing = false;
				}
				
			}
		}

	}
}
