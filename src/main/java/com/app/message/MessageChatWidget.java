/*
 * Runs a chat screen: a pull-to-refresh message list, a text and emoji input, hold-to-record
 * voice, album and camera picks, a burn-after-reading toggle and a gift quantity dialog. It
 * implements ChatView. User actions go to ChatPresenter (sendText, sendMedia, sendGift, openYf).
 * The presenter calls back into addMessage, replaceLastMessage, onDataLoaded and the prompt
 * methods. Most dialogs, toasts and navigation are handed on to the ChatActivityView given in
 * setWidgetView. Several fields are shared state: burnMode is read by every send, touchPressed
 * links the sound button to the other input controls, and soundReady links the long press, the
 * release and the 60-second timer tick.
 */
package com.app.message;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvelin.main.R;
import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.core.ResultCallback;
import com.app.faceemoji.EmojiWidget;
import com.app.message.adapter.ChatActivityView;
import com.app.message.adapter.ChatPresenter;
import com.app.message.adapter.ChatView;
import com.app.message.adapter.MessageChatAdapter;
import com.app.model.bean.SendMessageB;
import com.app.model.AppContext;
import com.app.model.MaleGuide;
import com.app.model.form.Form;
import com.app.model.protocol.GiftNormalP;
import com.app.model.protocol.bean.MessageItemB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.Logger;
import com.app.util.SharedPrefs;
import com.buihha.audiorecorder.b_2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * 聊天Widget
 */

public class MessageChatWidget extends BaseWidget implements ChatView {
	/** 正在录音 */
	public static boolean isRecording = false;
	/**
	 * Pull-to-refresh list whose inner ListView is handed to the adapter in initView.
	 */
	private PullToRefreshListView chatListView = null;
	private ProgressBar progressBar = null;
	/**
	 * Holds the loaded rows and owns paging (refresh, loadMore, appendPageData) and voice playback
	 * (releasePlayer, setCanPlay).
	 */
	private MessageChatAdapter chatAdapter = null;
	private ChatPresenter chatPresenter = null;
	private ChatActivityView chatActivityView = null;
	
	private View chatInputLayout = null;
	private EditText faceEditText = null;
	private Button faceSendButton = null;
	private TextView warningText = null;
	private ImageView warningCloseView = null;
	private View warningLayout = null;
	private View faceInputLayout = null;


	/** 声音按钮 */
	private View soundButton = null;
	/** 录音提示与动画 */
	private TextView soundHintText = null;
	private LinearLayout soundAnimLayout = null;
	private ImageView soundAnimLeft = null, soundAnimRight = null;
	private Chronometer recordTimer = null;
	private AnimationDrawable leftAnimation = null;
	private AnimationDrawable rightAnimation = null;
	
	private Button moreActionButton = null;		// 更多选项
	private b_2 audioRecorder;		// 录音机
	private GestureDetectorCompat gestureDetector = null;	// 手势

	private View burnButton = null;
	private View faceButton = null;
	private View chatModeButton = null;
	private TextView albumText = null, photoText = null, yfText = null, giftTextView=null;
	
	/**
	 * False from startRecording until the recording is sent, discarded or ended by the 60-second
	 * tick. stopRecording uses it to decide whether anything is pending.
	 */
	private boolean soundReady = true;
	/**
	 * recordStartTime and recordEndTime are System.currentTimeMillis values. Their difference is
	 * the clip length used when sending.
	 */
	long recordStartTime = 0, recordEndTime = 0, lastAttemptTime = 0, lastRecordedTime = 0;
	private int pendingSoundSeconds = 0;
	private ChatRefreshReceiver refreshReceiver = null;
	
	private MediaPlayer mediaPlayer;
	
	long lastSendTime = 0, lastRefreshTime = 0;
	private boolean reloadOnResume = true;
	/**
	 * lastTouchUpTime is written on every sound-button release. startRecording compares it with
	 * the new press time to reject presses that come within 500 ms.
	 */
	private long lastTouchDownTime = 0, lastTouchUpTime = 0;
	/**
	 * Read when each text, image and voice send is made, so a mode change takes effect on the next
	 * send, including a photo picked after the toggle.
	 */
	private boolean burnMode = false;

	private EmojiWidget emojiWidget;
	private Dialog giftDialog;
	private TextView giftNameText, giftImageText, giftNumText, hdNumText, vipNumText;
	private Button addButton, minusButton, dialogCancelButton, dialogSendButton;
	private ImageView giftPicView;
	/**
	 * giftCount starts at 1 for each dialog and is never lowered below 1. The two prices are
	 * per-unit values and are multiplied by the count for display.
	 */
	private int giftCount = 0, giftPrice = 0, giftVipPrice = 0, giftId = 0;
	/**
	 * One reused request object. showGiftDialog fills it, changeGiftCount keeps its quantity in
	 * step with the count, and the dialog's send button passes it to the presenter.
	 */
	private SendMessageB sendMessage = new SendMessageB();
	private ScaleAnimation scaleAnimation;
	
	
	private ImageLoader imageLoader = new ImageLoader(R.drawable.gift_nomal_icon);
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the sound button. It is read by
	 * every ChatTouchListener.
	 */
	private boolean touchPressed = false;

	public MessageChatWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	public MessageChatWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	public MessageChatWidget(Context context) {
		super(context);
	}
	@Override
	public void onResume() {
		super.onResume();
		chatPresenter.resume();
		chatAdapter.releasePlayer();
		// reloadOnResume is cleared before opening album or camera, so returning from them does
		// not wipe and reload the list; it is set again after a purchase or a replaced message.
		if (reloadOnResume) refreshChatList();
	}

	@Override
	public void onNewIntent(Intent parameter) {
		super.onNewIntent(parameter);
		chatPresenter.handleNewIntent();
	}

	@Override
	public void onDestroy() {
		// Resets the controller's push mode before the player and receiver are released.
		chatPresenter.getAppController().setPushMode(0);
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// release() is called even if the player was not playing; mediaPlayer must be non-null
		// here, which initView ensures.
		mediaPlayer.release();
		mediaPlayer = null;
		chatAdapter.releasePlayer();
		// The receiver registered in initView is removed here, so CHAT_REFRESH broadcasts stop
		// reaching a destroyed widget.
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(
					refreshReceiver);
		}
		super.onDestroy();
	}
	

	@Override
	protected void initView() {
		Logger.log("ChatWidget", "onCreate");
		setContentLayout(R.layout.message_chat_widget);
		chatListView = (PullToRefreshListView) findViewById(R.id.prl_message_chat);
		// The adapter is built with chatPresenter, so the presenter must already exist when
		// initView runs.
		chatAdapter = new MessageChatAdapter(chatListView.getRefreshableView(), chatPresenter);
		chatListView.setAdapter(chatAdapter);
		// Both pull directions are enabled. addListeners maps pull-down to loading an earlier page
		// and pull-up to a full reload.
		chatListView.setMode(Mode.BOTH);
		chatListView.setShowIndicator(false);
		
		progressBar = (ProgressBar) findViewById(R.id.pgb_message_chat_wait);
		chatInputLayout = findViewById(R.id.layout_chat_input);
		faceInputLayout = findViewById(R.id.layout_face_moji_input);
		emojiWidget = (EmojiWidget) findViewById(R.id.layout_face_moji);
		faceSendButton = (Button) findViewById(R.id.btn_face_moji_send);
		faceEditText = (EditText) findViewById(R.id.edtTxt_face_moji_content);
		faceEditText.setFocusable(true);
		faceEditText.requestFocus();
		warningText = (TextView) findViewById(R.id.txt_warning);
		warningCloseView = (ImageView) findViewById(R.id.img_chat_warning_close);
		warningLayout = findViewById(R.id.layout_chat_warning);
		soundButton = findViewById(R.id.iv_action_sound);
		soundHintText = (TextView) findViewById(R.id.tv_action_sound_hint);
		soundAnimLayout = (LinearLayout) findViewById(R.id.layout_action_sound_anim);
		soundAnimLeft = (ImageView) findViewById(R.id.iv_action_sound_anim_left);
		soundAnimRight = (ImageView) findViewById(R.id.iv_action_sound_anim_right);
		recordTimer = (Chronometer) findViewById(R.id.chronometer1);
		// The backgrounds must be set before initAnimations, which reads them back as
		// AnimationDrawable instances.
		soundAnimLeft.setBackgroundResource(R.anim.record_sound_anim_left);
		soundAnimRight.setBackgroundResource(R.anim.record_sound_anim_right);
		initAnimations();
		moreActionButton = (Button) findViewById(R.id.btn_fase_moji_more_action);
		faceButton = findViewById(R.id.imgBtn_face_moji_face);
		chatModeButton = findViewById(R.id.imgBtn_setmode_chat);
		albumText = (TextView) findViewById(R.id.iv_action_album);
		photoText = (TextView) findViewById(R.id.iv_action_photo);
		yfText = (TextView) findViewById(R.id.iv_action_yf);
		giftTextView = (TextView) findViewById(R.id.iv_action_gift);
		// Applies the giftEnabled switch from the app config before any burn-mode toggling.
		setGiftVisiable(View.VISIBLE);
		burnButton = findViewById(R.id.btn_fase_moji_burn);
		audioRecorder = new b_2();
		mediaPlayer = new MediaPlayer();
		if (refreshReceiver == null) {
			refreshReceiver = new ChatRefreshReceiver();
		}
		IntentFilter filter = new IntentFilter();
		// Any local broadcast with this action makes ChatRefreshReceiver clear and reload the
		// whole list.
		filter.addAction("CHAT_REFRESH");
		LocalBroadcastManager lmManager = LocalBroadcastManager.getInstance(getContext());
		lmManager.registerReceiver(refreshReceiver, filter);
		scaleAnimation=(ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale);
	}

	// 刷新并停回底部
	public void refreshChatList() {
		// Clearing and notifying before refresh empties the visible list first, so reloaded rows
		// are not mixed with the old ones.
		chatAdapter.clearData();
		chatAdapter.notifyDataSetChanged();
		chatAdapter.refresh();
	}

	@Override
	public void setWidgetView(BaseView iview) {
		// The view passed in must implement ChatActivityView, or the cast throws
		// ClassCastException. All later forwarding calls go through this field.
		chatActivityView = (ChatActivityView) iview;
	}

	@Override
	protected void loadData() {
		chatAdapter.refresh();
	}

	@Override
	protected void addListeners() {
		chatListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// An empty list has no page to extend, so a pull-down then does a full refresh
				// instead of loadMore.
				if (chatAdapter.getCount() == 0){
					chatAdapter.refresh();
				} else {
				    chatAdapter.loadMore();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up always reloads from scratch rather than appending.
				chatAdapter.refresh();
			}
		});
		faceSendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = faceEditText.getText().toString();

				// An empty tap shows the "empty message" toast when the presenter allows sending.
				// Otherwise it opens the purchase page, so a user who cannot send is sent to buy
				// instead.
				if (TextUtils.isEmpty(str)) {
					if (chatPresenter.canSendMessage()){
						chatActivityView.showToast(getContext().getString(R.string.widget_message_empty));
					} else {
						goToPurchase();
					}
				} else {
					chatPresenter.sendText(str,  burnMode);
					// The field is cleared only after the text has been handed to the presenter,
					// never on the empty path.
					faceEditText.setText("");
				}
			}
		});
		warningCloseView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideWarningBar();
			}
		});
		// 手势
		gestureDetector = new GestureDetectorCompat(getContext(), new OnGestureListener() {
			// 单击抬起
			@Override
			public boolean onSingleTapUp(MotionEvent arg0) {
				System.out.println("onSingleTapUp");
				return false;
			}

			// 手指压在屏幕上，一般不处理
			@Override
			public void onShowPress(MotionEvent arg0) {
				System.out.println("onShowPress");
			}

			// 滑动屏幕，一般不处理
			@Override
			public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
					float arg2, float arg3) {
				System.out.println("onScroll");
				return false;
			}

			// 长按手势 
			@Override
			public void onLongPress(MotionEvent arg0) {
				System.out.println("onLongPress");
				// Only the long press acts. It starts recording, and the release is caught by the
				// sound button's touch listener.
				startRecording();
			}

			// 快速滑动一般手势
			@Override
			public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
				System.out.println("onFling");
				return false;
			}

			// 按下屏幕，一般不处理
			@Override
			public boolean onDown(MotionEvent arg0) {
				System.out.println("onDown");
				return false;
			}
		});
		// Each listener returns touchPressed, so these controls consume their own touches while
		// the sound button is held.
		moreActionButton.setOnTouchListener(new  ChatTouchListener());
		faceButton.setOnTouchListener(new  ChatTouchListener());
		chatModeButton.setOnTouchListener(new  ChatTouchListener());
		faceSendButton.setOnTouchListener(new  ChatTouchListener());
		burnButton.setOnTouchListener(new  ChatTouchListener());
		faceEditText.setOnTouchListener(new  ChatTouchListener());
		
		// With long-click enabled, the view's own onTouchEvent consumes ACTION_DOWN even though
		// the gesture detector reports false. The listener then keeps getting the MOVE and UP
		// events it needs.
		soundButton.setLongClickable(true);
		// Each event is passed to the gesture detector, which starts recording on long press;
		// release or cancel always calls stopRecording, even when no recording was started.
		soundButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// touchPressed is true from down until up or cancel, and every ChatTouchListener
				// returns it, so the other input controls swallow touches while the sound button is
				// held.
				if (arg1.getAction()==MotionEvent.ACTION_DOWN ) {
					touchPressed = true;
				}
				if (arg1.getAction()==MotionEvent.ACTION_MOVE) {
					touchPressed = true;
				}
				if (arg1.getAction()==MotionEvent.ACTION_UP || arg1.getAction()==MotionEvent.ACTION_CANCEL) {
					stopRecording();
					touchPressed = false;
				}
				return gestureDetector.onTouchEvent(arg1);
			}
		});
		albumText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports an analytics event to MobclickAgent before the permission check, so it
				// is counted whether or not media use is allowed.
				MobclickAgent.onEvent(v.getContext(), "10009");
				reloadOnResume = false;
				if (chatPresenter.canUseMedia()) {
					chatActivityView.cropPhoto(new ResultCallback<String>() {
						
						@Override
						public void onResult(String obj) {
							// The album result is dropped only when null. The camera callback
							// below also drops an empty string. Images are always sent with a
							// duration of 0.
							if (obj != null) {
								chatPresenter.sendMedia(obj,
										"image", 0,
										burnMode);
							}

						}
					});
				} else {
					// Without media permission nothing is opened, only the purchase prompt.
					// reloadOnResume has already been cleared on this path as well.
					showPurchaseDialog("使用此服务需开通包月写信或购买红豆");
				}
			}
		});
		photoText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(v.getContext(), "10008");
				reloadOnResume = false;
				if (chatPresenter.canUseMedia()) {
					chatActivityView.pickPhoto(new ResultCallback<String>() {
						
						@Override
						public void onResult(String obj) {
							if (!TextUtils.isEmpty(obj)) {
								chatPresenter.sendMedia(obj,
										"image", 0,
										burnMode);
							}
						}
					});
				} else {
					showPurchaseDialog("使用此服务需开通包月写信或购买红豆");
				}
			}
		});
		yfText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				chatPresenter.openYf();
				MobclickAgent.onEvent(getContext(), "10000");
			}
		});
		recordTimer.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer arg0) {
				// With the default MM:SS format the text reads "01:00" once 60 seconds have
				// passed. If a recording is still pending, it is ended and sent with a fixed
				// 60-second length.
				if (arg0.getText().toString().equals("01:00")) {
					try {
						if (!soundReady) {
							// soundReady is set first, so the release that follows takes
							// stopRecording's else branch and does not send the clip again.
							soundReady = true;
							// Calls audioRecorder.c(), waits 300 ms on this thread, and then sends
							// the value returned by a().
							audioRecorder.c();
							chatAdapter.setCanPlay(true);
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							chatPresenter.sendMedia(audioRecorder.a(), "sound", 60,burnMode);
							recordTimer.stop();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		burnButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The first click only shows the explanation dialog, whose OK button turns burn
				// mode on and stores the flag. After that, each click flips the mode directly.
				if (!SharedPrefs.getInstance().getBoolean("burn_dialog_show")){
					showBurnDialog();
				} else{
					// Turning burn mode off shows the yf and gift actions again and restores the
					// normal emoji background. Turning it on hides them with INVISIBLE, which
					// keeps their layout space.
					if (burnMode){
						yfText.setVisibility(View.VISIBLE);
						setGiftVisiable(View.VISIBLE);
						emojiWidget.setBackgroundResource(R.drawable.emoji_bg_normal);
						burnMode = false;
						burnButton.setBackgroundResource(R.drawable.message_icon_burn);
					} else {
						yfText.setVisibility(View.INVISIBLE);
						setGiftVisiable(View.INVISIBLE);
						emojiWidget.setBackgroundColor(getContext().getResources().getColor( R.color.burn_color));
						burnButton.setBackgroundResource(R.drawable.burn_icon_span_dark);
						burnMode = true;
					}
					updateTextColors();
				}
				
			}
		});
		giftTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openGiftShop(chatPresenter.getUid());
				MobclickAgent.onEvent(getContext(), "10020");
			}
		});
	}
	private void setGiftVisiable(int visiableInt) {
		// When gifts are disabled in the app config the view is always GONE, whatever visibility
		// the caller asks for, so burn toggling never reveals it.
		if (AppContext.getInstance().getAppConfig().giftEnabled){
			giftTextView.setVisibility(visiableInt);
		} else{
			giftTextView.setVisibility(View.GONE);
		}
	}
	@Override
	public BasePresenter getPresenter() {
		// Created lazily on first request. Later calls return the same instance.
		if (chatPresenter == null) {
			chatPresenter = new ChatPresenter(this);
		}
		return chatPresenter;
	}

	@Override
	public void onRequestFinished() {
		stopRefresh();
		chatActivityView.onRequestFinished();
	}

	@Override
	public void onRequestStarted() {
		chatActivityView.onRequestStart();
	}

	@Override
	public void onNetworkUnavailable() {
		chatActivityView.showNetError();
	}

	@Override
	public void onRequestFailed() {
		chatActivityView.onRequestFailed(null);
	}

	@Override
	public void stopRefresh() {
		chatListView.onRefreshComplete();
		hideProgressBar();
	}

	@Override
	public void showToast(String result) {
		chatActivityView.showToast(result);
	}

	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onDataLoaded() {
		// The "no message" toast needs both an empty adapter and a server total of zero, so an
		// empty local list alone does not trigger it.
		if (chatAdapter.getCount() == 0 && chatPresenter.getMessagePage().getTotal_entries() == 0){
			chatActivityView.showToast(getContext().getString(R.string.widget_message_chat_no_message));
		}
		// New rows are appended only when the loaded page has a non-null, non-empty list.
		if (chatPresenter.getMessagePage().getList() != null
				&& chatPresenter.getMessagePage().getList().size() > 0)
			chatAdapter.appendPageData();
	}

	@Override
	public Form getParamForm() {
		return chatActivityView.getParamForm();
	}

	@Override
	public void setNickName(String nickName) {
		chatActivityView.setTitleName(nickName);
	}

	@Override
	public void showChatInput() {
		chatInputLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 关闭聊天框EditText
	 */
	@Override
	public void hideChatInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is dismissed through the edit text's window token before the input row is
		// removed.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(faceEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
        
		chatInputLayout.setVisibility(View.GONE);
	}

	@Override
	public void showError(String error) {
		chatActivityView.showSendError(error);
	}

	@Override
	public void showNotice(String msg) {
		chatActivityView.showToast(msg);
	}

	@Override
	public void addMessage(MessageItemB message) {
		chatAdapter.addItem(message);
		chatAdapter.notifyDataSetChanged();
		// Scrolls to index count − 1, the message just appended.
		chatListView.getRefreshableView().setSelection(chatAdapter.getCount() - 1);
	}

	@Override
	public void openPage(Form form) {
		chatPresenter.getAppController().getNavigator().open(form);
	}

	@Override
	public void goToPurchase() {
		chatPresenter.getAppController().getNavigator().openPurchase();
		// Setting reloadOnResume means that returning from the purchase screen reloads the whole
		// list in onResume.
		reloadOnResume = true;
	}

	@Override
	public void removeLastMessage() {
		// Removes the row at index count − 1, the newest message, so at least one row must be
		// present.
		chatAdapter.removeItem(chatAdapter.getCount() - 1);
		chatAdapter.notifyDataSetChanged();
	}

	@Override
	public void showWarning(String msg) {
		warningLayout.setVisibility(View.VISIBLE);
		warningText.setText(msg);
	}

	@Override
	public void hideWarningBar() {
		warningLayout.setVisibility(View.GONE);
	}

	@Override
	public MaleGuide getMaleGuideProcess() {
		return chatActivityView.getMaleGuideProcess();
	}

	@Override
	public void finish() {
		chatActivityView.finish();
	}

	public void leave() {
		chatPresenter.leave();
	}

	@Override
	public void pickFromAlbum(ResultCallback<String> callBack) {
		// Album picking is routed to cropPhoto, the same call the album action button uses.
		// takePhoto below is routed to pickPhoto.
		chatActivityView.cropPhoto(callBack);
	}

	@Override
	public void takePhoto(ResultCallback<String> callBack) {
		chatActivityView.pickPhoto(callBack);
	}

	@Override
	public void showVipPrompt() {
		chatActivityView.showVipPrompt();
	}

	@Override
	public void showRechargePrompt() {
		chatActivityView.showRechargePrompt();
	}

	@Override
	public void showGuidePrompt() {
		chatActivityView.showGuidePrompt();
	}
	 

	@Override
	public void reloadMessages() {
		chatAdapter.refresh();
	}
	
	/**
	 * 购买写信提示
	 */
	@Override
	public void showPurchaseDialog(String message) {
		// A new dialog is built on every call. The OK button opens the purchase page and closes
		// the dialog. Cancel only closes it.
		final Dialog dialog = new Dialog(getContext(), R.style.dialog);
		View contentView = View.inflate(getContext(),R.layout.purchase_vip_dialog_tip, null);
		dialog.setContentView(contentView);
		TextView title = (TextView) contentView.findViewById(R.id.txt_yfzs_send_dialog_title);
		title.setText("温馨提示");
		TextView messageTxt = (TextView) contentView.findViewById(R.id.txt_vipserver_power);
		messageTxt.setText("\t\t" + message + "\t\t");
		TextView ok = (TextView) contentView.findViewById(R.id.btn_pay_ok);
		ok.setText("开通");
		TextView cancle = (TextView) contentView
				.findViewById(R.id.btn_pay_cancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				goToPurchase();
				dialog.cancel();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		if (!dialog.isShowing())
			dialog.show();
	}

	@Override
	public void updateFlag(boolean flag) {
		
	}
	/**
	 * 设置button是否可以使用
	 */
	@Override
	public void setActionsUsable(boolean canUse) {
		Drawable drawable_album = getResources().getDrawable(R.drawable.message_icon_action_album);
		Drawable drawable_camera = getResources().getDrawable(R.drawable.message_icon_action_photo);
		Drawable drawable_yf = getResources().getDrawable(R.drawable.message_icon_action_yf);
		soundButton.setBackgroundResource(R.drawable.chatting_action_voice_selector);
		// When actions are not usable, album and camera get locked icons and the sound button a
		// locked background. The yf icon stays the same in both states.
		if(!canUse){
			drawable_album = getResources().getDrawable(R.drawable.message_icon_action_album_locked);
			drawable_camera = getResources().getDrawable(R.drawable.message_icon_action_photo_locked);
			soundButton.setBackgroundResource(R.drawable.message_icon_action_sound_locked);
		}

		// setCompoundDrawables draws each drawable at its current bounds, so the bounds are set to
		// the intrinsic size first.
		drawable_album.setBounds(0, 0, drawable_album.getIntrinsicWidth(), drawable_album.getIntrinsicHeight());
		drawable_camera.setBounds(0, 0, drawable_camera.getIntrinsicWidth(), drawable_camera.getIntrinsicHeight());
		drawable_yf.setBounds(0, 0, drawable_yf.getIntrinsicWidth(), drawable_yf.getIntrinsicHeight());
		albumText.setCompoundDrawables(null,drawable_album, null, null);
		photoText.setCompoundDrawables(null,drawable_camera, null, null);
	}
	
	public void initAnimations() {
		// Each background is read only once. A later call keeps the AnimationDrawable instances
		// already cached.
		if (leftAnimation == null) {
			leftAnimation = (AnimationDrawable) soundAnimLeft.getBackground();
		}
		if (rightAnimation == null) {
			rightAnimation = (AnimationDrawable) soundAnimRight.getBackground();
		}
	}

	@Override
	public void removeMessageByChatId(String chat_id) {
		// A null or empty id removes nothing. Otherwise every row whose chat_id equals the id is
		// removed, with a notify after each removal.
		if(!TextUtils.isEmpty(chat_id)){
			for (int i = 0; i < chatAdapter.getCount(); i++) {
				if (chatAdapter.getItemAt(i).getChat_id() != null && chatAdapter.getItemAt(i).getChat_id().equals(chat_id)) {
					chatAdapter.removeItem(i);
					chatAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public void startRecording() {
		// Voice playback is stopped and blocked while recording, and the timer restarts from zero
		// so the 60-second tick is measured from this press.
		chatAdapter.releasePlayer();
		chatAdapter.setCanPlay(false);
		recordTimer.setBase(SystemClock.elapsedRealtime());
		recordTimer.start();
		soundHintText.setText("按下录音");
		soundReady = false;
		lastTouchDownTime = System.currentTimeMillis();
		recordStartTime = System.currentTimeMillis();
		// Rejects presses too close to the previous release. For example, a release at 10 000 ms
		// and a long press at 10 300 ms give 300 < 500, so a "too fast" toast appears and the
		// recorder is not started.
		if (lastTouchDownTime - lastTouchUpTime < 500) {
			recordEndTime = 0;
			showToast("请勿点击过快");
		} else {
			isRecording = true;
			// Without media permission the purchase dialog is shown and the recorder is not
			// started, although soundReady is already false.
			if (!chatPresenter.canUseMedia()) {
				showPurchaseDialog("使用此服务需开通包月写信或购买红豆");
			} else {
				try {
					// Starts audioRecorder through b(). The animations and the "release to send"
					// hint are shown only when that call does not throw.
					audioRecorder.b();
					soundAnimLayout.setVisibility(View.VISIBLE);
					if (leftAnimation != null) {
						leftAnimation.start();
					}
					if (rightAnimation != null) {
						rightAnimation.start();
					}
					soundHintText.setText("抬起发送");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
	public void stopRecording() {
		 
		// These steps run on every release or cancel, including releases that never started a
		// recording.
		chatAdapter.setCanPlay(true);
		recordEndTime = System.currentTimeMillis();
		lastTouchUpTime = System.currentTimeMillis();
	    isRecording = false;
		// soundReady false means a recording began and has not yet been sent or discarded.
		if (!soundReady) {
			try {
				if (!chatPresenter.canUseMedia()) {
					// Returning here still runs the finally block, so the timer and animations are
					// stopped even without permission.
					return;
				}
				// The clip is handled 200 ms after release. The length is recordEndTime −
				// recordStartTime. For example, 5 000 → 7 600 ms gives 2 600 ms, which is sent as
				// 2 seconds because of integer division.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							if (recordEndTime - recordStartTime > 1000) {
								audioRecorder.c();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								chatPresenter.sendMedia(
										audioRecorder.a(),
										"sound",
										(int) (recordEndTime - recordStartTime) / 1000,burnMode);
								pendingSoundSeconds = 0;
								recordStartTime = 0;
								recordEndTime = 0;
							} else {
								audioRecorder.c();
								showToast("录制声音过短");
								recordStartTime = 0;
								recordEndTime = 0;
							}
							// Marks the recording as handled, so a later release or timer tick
							// does nothing with it.
							soundReady = true;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}, 200);
				soundHintText.setText("按下录音");
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				recordTimer.stop();
				soundAnimLayout.setVisibility(View.GONE);
				if (leftAnimation != null) leftAnimation.stop();
				if (rightAnimation != null) rightAnimation.stop();
			}
		} else {
			// No pending recording, so only the timer base, the animations and the hint are reset.
			recordTimer.setBase(SystemClock.elapsedRealtime());
			soundAnimLayout.setVisibility(View.GONE);
			if (leftAnimation != null) leftAnimation.stop();
			if (rightAnimation != null) rightAnimation.stop();
			soundHintText.setText("按下录音");
		}
	}
	
	class ChatTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true consumes the event, so while the sound button is held the other
			// controls react to neither clicks nor focus.
			return touchPressed;
		}

	}
	
	class ChatRefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// The filter admits only CHAT_REFRESH, and the action is checked again before the full
			// reload.
			if (arg1.getAction().equals("CHAT_REFRESH")) {
				refreshChatList();
			}
		}
		
	}
 
	@Override
	public void replaceLastMessage(MessageItemB message) {
		// Replaces the newest message and scrolls to it; reloadOnResume makes the next onResume
		// reload the list.
		chatAdapter.removeItem(chatAdapter.getCount() - 1);
		addMessage(message);
		reloadOnResume = true;
	}

	@Override
	public void openUrl(String string) {
		chatActivityView.openUrl(string);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Guards against onPause before initView has created the adapter.
		if (chatAdapter != null) {
			chatAdapter.releasePlayer();
		}
	}
	/**
	 * 展示阅后即焚模式Dialog
	 */
	public void showBurnDialog() {
		String message = "1、聊天内容阅读十秒后自动销毁\n2、图片长按查看，松手即销毁";
		final Dialog dialog = new Dialog(getContext(), R.style.dialog);
		View contentView = View.inflate(getContext(),R.layout.purchase_vip_dialog_tip, null);
		dialog.setContentView(contentView);
		TextView title = (TextView) contentView
				.findViewById(R.id.txt_yfzs_send_dialog_title);
		// The title has 10 characters. The ImageSpan over 0–4 draws the burn icon in place of the
		// four Latin letters, and the color span covers the six characters from 4 to 10.
		SpannableStringBuilder builder = new SpannableStringBuilder("fire阅后即焚模式"); 
		Drawable drawable = getResources().getDrawable(R.drawable.burn_icon_span);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		ImageSpan imageSpan = new ImageSpan(drawable);
		builder.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF9900);  
		builder.setSpan(colorSpan, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		title.setText(builder);
		TextView messageTxt = (TextView) contentView.findViewById(R.id.txt_vipserver_power);
		messageTxt.setText(message);
		TextView ok = (TextView) contentView.findViewById(R.id.btn_pay_ok);
		ok.setText("确定");
		ok.setTextColor(0xFFFF9900);
		TextView cancle = (TextView) contentView.findViewById(R.id.btn_pay_cancel);
		cancle.setTextColor(0xFF767676);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				// Confirming turns burn mode on with the same visual changes as the toggle. Saving
				// burn_dialog_show means later button clicks toggle directly instead of showing
				// this dialog.
				burnMode = true;
				emojiWidget.setBackgroundColor(getContext().getResources().getColor( R.color.burn_color));
				burnButton.setBackgroundResource(R.drawable.burn_icon_span_dark);
				yfText.setVisibility(View.INVISIBLE);
				setGiftVisiable(View.INVISIBLE);
				updateTextColors();
				SharedPrefs.getInstance().putBoolean("burn_dialog_show", true);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		if (!dialog.isShowing())
			dialog.show();
	}

	@Override
	public void handleSpecialAction() {
		chatActivityView.handleSpecialAction();
	}

	public void updateTextColors() {
		// Burn mode uses white action and hint text on the burn-colored background. Normal mode
		// uses black.
		if (burnMode){
			albumText.setTextColor(Color.WHITE);
			photoText.setTextColor(Color.WHITE);
			soundHintText.setTextColor(Color.WHITE);
			giftTextView.setTextColor(Color.WHITE);
		} else{
			giftTextView.setTextColor(Color.BLACK);
			albumText.setTextColor(Color.BLACK);
			photoText.setTextColor(Color.BLACK);
			soundHintText.setTextColor(Color.BLACK);
		}
	}


	@Override
	public void openGiftShop(String uid) {
		chatActivityView.openGiftShop(uid);
	}
	@Override
	public void showGiftDialog(final GiftNormalP gift) {
		// Fills the shared request with the gift's image URL, type "gift", id and receiver uid
		// before the dialog is shown. Its quantity ends at 1 to match giftCount.
		sendMessage.setContent(gift.getImage_url());
		sendMessage.setContent_type("gift");
		sendMessage.setQuantity(giftCount);
		sendMessage.setGift_id(gift.getId());
		sendMessage.setUid(chatPresenter.getUid());
		sendMessage.setQuantity(1);
		// The dialog views must exist before the texts below are set, and initGiftDialog builds
		// them on first use.
		initGiftDialog();
		giftNameText.setText(gift.getName());
		giftCount = 1;
		giftNumText.setText(giftCount + "");
		giftId = gift.getId();
		giftPrice = gift.getAmount();
		giftVipPrice =gift.getVip_amount();
		imageLoader.displayImage(gift.getBig_image_url(), giftPicView);
		// A zero price shows the free label. Otherwise the amount is shown, for example amount 5
		// gives "原价5颗/". The VIP text is hidden only when both prices are zero.
		hdNumText.setText(gift.getAmount() == 0 ? "免费" : "原价" + gift.getAmount() + "颗/");
		vipNumText.setText(gift.getVip_amount() == 0 ? "免费" : gift.getVip_amount() + "颗");
		if (gift.getAmount() == 0 && gift.getVip_amount() == 0) {
			vipNumText.setVisibility(View.GONE);
		} else {
			vipNumText.setVisibility(View.VISIBLE);
		}
		giftDialog.show();
	}


	private void changeGiftCount(boolean add) {
		if (add) {
			giftCount++;
		} else {
			// The minus button does nothing at a count of 1, so the quantity never drops below
			// one.
			if (giftCount == 1) {
				return;
			}
			giftCount--;
		}
		giftNumText.setText(giftCount + "");
		// Totals are unit price × count. For example, price 5 and VIP price 3 at a count of 3 show
		// "原价15颗/" and "9颗".
		hdNumText.setText(giftPrice == 0 ? "免费" : "原价" + giftCount * giftPrice + "颗/");
		vipNumText.setText(giftVipPrice == 0 ? "免费" : (giftCount * giftVipPrice) + "颗");
		sendMessage.setQuantity(giftCount);
	}

	public void initGiftDialog() {
		// The dialog is built and wired once, then reused. Its listeners read the fields at click
		// time, so they always act on the gift most recently shown.
		if (giftDialog == null) {
			giftDialog = new Dialog(getContext(), R.style.dialog);
			View view = View.inflate(getContext(), R.layout.gift_dialog, null);
			giftDialog.setContentView(view);
			giftNameText = (TextView) view.findViewById(R.id.txt_gift_name);
			giftImageText = (TextView) view.findViewById(R.id.txt_gift_rimg);
			giftNumText = (TextView) view.findViewById(R.id.txt_dialog_num);
			hdNumText = (TextView) view.findViewById(R.id.txt_dialog_hdnum);
			vipNumText = (TextView) view.findViewById(R.id.txt_dialog_vipnum);
			addButton = (Button) view.findViewById(R.id.btn_jia);
			minusButton = (Button) view.findViewById(R.id.btn_jian);
			dialogCancelButton = (Button) view.findViewById(R.id.dialog_btn_cancle);
			dialogSendButton = (Button) view.findViewById(R.id.dialog_btn_send);
			dialogSendButton.setText(getResources().getString(R.string.txt_gift_resend));
			giftPicView = (ImageView) view.findViewById(R.id.img_gift_pic);
			giftImageText.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					changeGiftCount(true);
				}
			});
			minusButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					changeGiftCount(false);
				}
			});
			dialogCancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					giftDialog.cancel();
				}
			});
			dialogSendButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					// The dialog closes before sending. The presenter receives the shared request
					// with the quantity from the last count change.
					giftDialog.cancel();
					chatPresenter.sendGift(sendMessage);
				}
			});
			
			giftImageText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Opens the gift shop for the current chat partner and closes this dialog.
					openGiftShop(chatPresenter.getUid());
					giftDialog.cancel();
				}
			});
		}
	}
}
