/*
 * Renders a chat conversation as a list of rows, choosing one of fourteen row layouts from each
 * message's type and from whether the current user sent it. getView sends each item to a bind
 * method, which fills the row and wires taps and long presses to the ChatPresenter that owns
 * message data and navigation. Text, gift and voice rows are kept per chat id in viewCache. Other
 * rows reuse the ListView's recycled view. Remote HTML pictures are fetched on worker threads and
 * handed back through the handler. One shared MediaPlayer, plus the mediaBeans list of started
 * clips, lets a new voice clip stop the one before it.
 */
package com.app.message.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resource.AppResources;
import com.app.activity.base.ImageLoader;
import com.app.core.AppCore;
import com.app.faceemoji.FaceEmojiParser;
import com.app.message.MessageChatWidget;
import com.app.model.ViewFinder;
import com.app.model.protocol.bean.MesaageAdAction;
import com.app.model.protocol.bean.MessageItemB;
import com.app.model.protocol.bean.MessageItemB.MessageType;
import com.app.ui.BaseListAdapter;
import com.app.ui.CircleImageHelper;
import com.app.ui.ClickableUrlSpan;
import com.app.util.DensityUtil;
import com.app.util.Logger;
import com.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息聊天列表Adapter
 */
public class MessageChatAdapter extends BaseListAdapter<MessageItemB> implements
		OnClickListener {
	private ImageLoader avatarLoader = null;
	private ChatPresenter chatPresenter = null;
	private LayoutInflater inflater = null;
	private ImageGetter imageGetter = null;
	private Context context = null;
	/**
	 * Gates both voice playback and avatar taps; set through setCanPlay, and true until a caller
	 * changes it.
	 */
	private boolean canPlay = true;
	/**
	 * Shared by every voice row. releasePlayer sets it to null, and playSound creates a fresh one
	 * when it finds null.
	 */
	private MediaPlayer mediaPlayer;
	List<HashMap<ImageView, AnimationDrawable>> animationList = new ArrayList<HashMap<ImageView, AnimationDrawable>>();
	/**
	 * Inflated rows for text, gift and voice messages, keyed by chat id. A message with an empty
	 * or null id is never stored, so it gets a newly inflated row on every bind. Nothing in this
	 * class removes entries, so a cached row lives as long as the adapter.
	 */
	HashMap<String, View> viewCache = new HashMap<String, View>();
	/** The pictures of HTML messages by URL; null while one loads or when it could not. */
	private HashMap<String, Drawable> htmlImages = new HashMap<String, Drawable>();
	/**
	 * One entry per voice clip that reached onPrepared, pairing the message with its playing
	 * animation. playSound and the completion listener use it to stop animations and to delete
	 * burn-after-listening messages.
	 */
	private List<MediaBean> mediaBeans = new ArrayList<MediaBean>();
	/**
	 * Added to in onPrepared alongside mediaBeans; nothing in this class reads it.
	 */
	List<AnimationDrawable> animationDrawables = new ArrayList<AnimationDrawable>();

	/**
	 * Its handleMessage does nothing. The handler is used only with post and postDelayed, to run
	 * work on the thread that created the adapter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			}
		};
	};

	/**
	 * Takes its Context from the ListView, so the adapter must be built after the list has a
	 * context. The media player is created here, eagerly, and one player is shared by all voice
	 * rows.
	 */
	public MessageChatAdapter(ListView listView, ChatPresenter chatPresenter) {
		super(listView);
		context = listView.getContext();
		inflater = LayoutInflater.from(context);
		this.chatPresenter = chatPresenter;
		avatarLoader = new ImageLoader(
				AppResources.DrawableRes.avatar_default);
		avatarLoader.bindListView(listView);
		initImageGetter();
		mediaPlayer = new MediaPlayer();
	}

	/**
	 * Loads images found in HTML message bodies off the main thread, once per URL, and binds the
	 * rows again when one has come. Until then, and after any failure, null is returned, and
	 * Html.fromHtml then draws a placeholder in place of the image.
	 */
	private void initImageGetter() {
		imageGetter = new ImageGetter() {
			public Drawable getDrawable(final String source) {
				// A key that maps to null means a download is in progress or has failed. Checking
				// containsKey rather than the value stops a second thread for the same URL.
				if (htmlImages.containsKey(source)) {
					return htmlImages.get(source);
				}
				// Marks the URL as pending before the thread starts, so any fromHtml pass that
				// runs meanwhile gets null again instead of starting another fetch.
				htmlImages.put(source, null);
				new Thread() {
					public void run() {
						Drawable drawable = null;
						InputStream in = null;
						try {
							in = new URL(source).openStream();
							drawable = Drawable.createFromStream(in, ""); // 获取网路图片
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								if (in != null) in.close();
							} catch (IOException e) {
							}
						}
						// On any failure the entry stays null for good, so the URL is never
						// fetched again and keeps drawing as a placeholder.
						if (drawable == null) {
							return;
						}
						// Html's image spans draw within the drawable's bounds; without setting
						// them to the intrinsic size the picture would take up no space.
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight());
						final Drawable loaded = drawable;
						// The map write and the refresh run on the handler's thread.
						// notifyDataSetChanged makes getView call Html.fromHtml again, and that
						// call now finds the loaded drawable in the map.
						handler.post(new Runnable() {
							public void run() {
								htmlImages.put(source, loaded);
								notifyDataSetChanged();
							}
						});
					}
				}.start();
				return null;
			}
		};
	}

	@Override
	public int getItemViewType(int position) {
		MessageItemB msg = getItemAt(position);
		int type = 0;
		if (msg.messageType == MessageType.MessageGuide) {
			type = 0;
		} else if (msg.messageType == MessageType.MessageTip) {
			type = 1;
		} else if (msg.messageType == MessageType.MessageNormal) {
			if (msg.is_self()) {
				type = 2;
			} else {
				type = 3;
			}
		} else if (msg.messageType == MessageType.Yf_Normal) {
			type = 4;
		} else if (msg.messageType == MessageType.Yf_Button) {
			type = 5;
		} else if (msg.messageType == MessageType.Yf_Answer) {
			type = 6;
		} else if (msg.messageType == MessageType.Yf_Wait) {
			type = 7;
		} else if (msg.messageType == MessageType.MessageMedia) {
			if (msg.is_self()) {
				type = 8;
			} else {
				type = 9;
			}
		} else if (msg.messageType == MessageType.MessageSound) {
			if (msg.is_self()) {
				type = 10;
			} else {
				type = 11;
			}
		} else if (msg.messageType == MessageType.MessageGift) {
			if (msg.is_self()) {
				type = 12;
			} else {
				type = 13;
			}
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above the largest value getItemViewType returns, which is 13, because the
		// ListView accepts view types only from 0 to this count minus one.
		return 14;
	}

	/**
	 * Each bind method either uses the recycled convertView or returns its own cached row, so the
	 * view passed in may be replaced.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItemB message = getItemAt(position);
		if (message.messageType == MessageType.MessageNormal) {
			convertView = bindUserMessage(position, convertView, parent);
		} else if (message.messageType == MessageType.MessageTip) {
			convertView = bindTipMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageGuide) {
			convertView = bindGuideMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Button) {
			convertView = bindButtonMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Normal) {
			convertView = bindNormalYfMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Answer) {
			convertView = bindAnswerMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Wait) {
			convertView = bindWaitMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageMedia) {
			convertView = bindMediaMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageSound) {
			convertView = bindSoundMessage(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageGift) {
			convertView = bindGiftMessage(message, convertView, parent);
		}
		return convertView;
	}

	/**
	 * Gift rows ignore convertView and take their row from viewCache. This keeps a row's holder,
	 * and the listeners that capture it, tied to one gift message.
	 */
	private View bindGiftMessage(final MessageItemB message,
			View convertView, ViewGroup parent) {
		final GiftHolder holder;
		if (viewCache.get(message.getChat_id()) == null) {
			holder = new GiftHolder();
			if (message.is_self()) {
				convertView = View
						.inflate(
								context,
								AppResources.LayoutRes.message_chat_gift_right,
								null);
			} else {
				convertView = View
						.inflate(
								context,
								AppResources.LayoutRes.message_chat_gift_left,
								null);
			}
			holder.time = (TextView) convertView
					.findViewById(AppResources.IdRes.txt_message_chat_time);
			holder.avatar = (CircleImageView) convertView
					.findViewById(AppResources.IdRes.img_message_chat_avatar);
			holder.giftAnim = (ImageView) convertView
					.findViewById(AppResources.IdRes.iv_message_gift_anim);
			holder.giftImage = (ImageView) convertView
					.findViewById(AppResources.IdRes.iv_message_gift);
			holder.giftCount = (TextView) convertView
					.findViewById(AppResources.IdRes.tv_message_gift_count);
			// Rounding is set only when the row is inflated, since the cached row keeps it.
			holder.avatar.setRadius(5, 5);
			convertView.setTag(holder);
			if (!TextUtils.isEmpty(message.getChat_id())) {
				viewCache.put(message.getChat_id(), convertView);
			}
		} else {
			convertView = viewCache.get(message.getChat_id());
			holder = (GiftHolder) convertView.getTag();
		}
		holder.time.setText(message.strFormatedTime);
		// The default avatar is drawn first, so a received row whose chat user has no avatar URL
		// still shows a placeholder instead of an old picture.
		holder.avatar.setImageResource(AppResources.DrawableRes.avatar_default);
		holder.giftImage
				.setImageResource(AppResources.DrawableRes.gift_nomal_icon);
		if (message.is_self()) {
			avatarLoader.displayImage(chatPresenter.getSelfAvatar(), holder.avatar);
		} else {
			if (chatPresenter.getChatUser() != null && !TextUtils.isEmpty(chatPresenter
					.getChatUser().getAvatar())) {
				avatarLoader.displayImage(chatPresenter.getChatUser().getAvatar(), holder.avatar);
				holder.avatar.setOnClickListener(this);
				CircleImageHelper.applyClickEffect(holder.avatar);
			}
		}

		// An opened gift shows its picture and count. A quantity of 3, for example, reads "x3".
		// The message content serves as the gift picture URL in both branches.
		if (message.isUnpack()) {
			holder.giftAnim.setVisibility(View.GONE);
			holder.giftImage.setVisibility(View.VISIBLE);
			holder.giftCount.setVisibility(View.VISIBLE);
			holder.giftCount.setText("x" + message.getQuantity());
			avatarLoader.displayImage(message.getContent(), holder.giftImage);
			holder.giftImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping an opened gift reaches the presenter only for gifts received from
					// the other user.
					if (!message.is_self()) {
						chatPresenter.onGiftClick(message);
					}
				}
			});
		} else {
			// An unopened gift waits for a tap on the animation view, whose background must be an
			// AnimationDrawable or the cast fails.
			holder.giftAnim.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AnimationDrawable drawable = (AnimationDrawable) holder.giftAnim
							.getBackground();
					drawable.start();
					chatPresenter.unpackGift(message.getChat_id());
					avatarLoader.displayImage(message.getContent(), holder.giftImage);
					// After 800 ms the animation is replaced by the gift picture and count. This
					// is the same end state that isUnpack produces on a later bind.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							holder.giftAnim.setVisibility(View.GONE);
							holder.giftImage.setVisibility(View.VISIBLE);
							holder.giftCount.setVisibility(View.VISIBLE);
							holder.giftCount.setText("x"
									+ message.getQuantity());
						}
					}, 800);
					// Makes the animation view stop taking taps, so unpackGift is sent at most
					// once from this row.
					holder.giftAnim.setClickable(false);
				}
			});
		}
		return convertView;
	}

	/**
	 * Text rows share GiftHolder and are cached by chat id just like gift rows. Only the time,
	 * content, avatar, burn and bottle fields are filled here.
	 */
	private View bindUserMessage(int position, View convertView,
			ViewGroup parent) {
		final MessageItemB message = getItemAt(position);
		Logger.log("getView", "getview.........");
		final GiftHolder holder;
		if (viewCache.get(message.getChat_id()) == null) {
			holder = new GiftHolder();
			if (message.is_self()) {
				convertView = inflater.inflate(
						AppResources.LayoutRes.messages_user_item_right, parent,
						false);
			} else {
				convertView = inflater.inflate(
						AppResources.LayoutRes.messages_user_item_left, parent,
						false);
			}
			holder.burnText = (TextView) convertView
					.findViewById(AppResources.IdRes.txt_burn);
			holder.content = (TextView) convertView
					.findViewById(AppResources.IdRes.txt_message_chat_content);
			holder.time = (TextView) convertView
					.findViewById(AppResources.IdRes.txt_message_chat_time);
			holder.avatar = (CircleImageView) convertView
					.findViewById(AppResources.IdRes.img_message_chat_avatar);
			holder.bottleImage = (ImageView) convertView.findViewById(AppResources.IdRes.imgView_bottle_message);
			if (!TextUtils.isEmpty(message.getChat_id())) {
				viewCache.put(message.getChat_id(), convertView);
			}
			convertView.setTag(holder);
		} else {
			convertView = viewCache.get(message.getChat_id());
			holder = (GiftHolder) convertView.getTag();
		}

		// The bottle marker is toggled on every bind, because the cached row can keep the state
		// from an earlier bind.
		if(message.getContent_type().equals("text_bottle")){
			holder.bottleImage.setVisibility(View.VISIBLE);
		}else{
			holder.bottleImage.setVisibility(View.GONE);
		}

		holder.avatar.setRadius(5, 5);
		holder.time.setText(message.strFormatedTime);
		holder.avatar.setImageResource(AppResources.DrawableRes.avatar_default);
		if (message.is_self()) {
			avatarLoader.displayImage(chatPresenter.getSelfAvatar(), holder.avatar);
		} else {
			if (chatPresenter.getChatUser() != null && !TextUtils.isEmpty(chatPresenter
					.getChatUser().getAvatar())) {
				avatarLoader.displayImage(chatPresenter.getChatUser().getAvatar(), holder.avatar);
				holder.avatar.setOnClickListener(this);
				CircleImageHelper.applyClickEffect(holder.avatar);
			}
		}
		// The text is cleared before the link movement method is set. LinkMovementMethod is what
		// lets the clickable spans set below react to taps.
		holder.content.setText("");
		holder.content.setMovementMethod(LinkMovementMethod.getInstance());
		Spanned spContent;
		// Burn-after-reading text stays hidden until tapped. The tap shows it, marks it read and
		// starts a 10-second countdown that ticks once a second on the burn label. When the
		// countdown ends, the message is deleted through the presenter, or the text is replaced if
		// the message has no chat id.
		if (message.getContent_type().equals("text_burn")) {
			holder.burnText.setVisibility(View.VISIBLE);
			// 倒计时计时器
			final BurnTimer timer = new BurnTimer(10 * 1000, 1000,
					holder.burnText, new TimerCallback() {
						@Override
						public void onFinish() {
							if (!TextUtils.isEmpty(message.getChat_id())) {
								chatPresenter.deleteMessage(message.getChat_id());
							} else {
								holder.content.setText("消息已销毁");
							}
						}
					});
			holder.content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SpannableString spannableString = FaceEmojiParser.getInstance()
							.parse(context, message.getContent());
					holder.content.setText(spannableString);
					message.setMsg_read(true);
					timer.start();
					// Disabling the view after the first tap keeps the countdown from being
					// started twice.
					v.setEnabled(false);
				}
			});

			if (message.isMsg_read()) {
				spContent = FaceEmojiParser.getInstance().parse(context,
						message.getContent());
				holder.content.setText(spContent);
			} else {
				holder.burnText
						.setBackgroundResource(AppResources.DrawableRes.message_sound_icon_unread);
				// The text after the first four characters, from index 4 up to the length of 8, is
				// covered by an ImageSpan. That span draws the icon drawable at half its intrinsic
				// width and height in place of those characters.
				String txt = "点击查看icon";
				SpannableStringBuilder builder = new SpannableStringBuilder(txt);
				Drawable drawable = context.getResources().getDrawable(
						AppResources.DrawableRes.txt_icon_span);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
						drawable.getIntrinsicHeight() / 2);
				ImageSpan imageSpan = new ImageSpan(drawable);
				builder.setSpan(imageSpan, 4, txt.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.content.setText(builder);
			}
		} else if (message.getContent_type().equals("text_html")) {
			holder.burnText.setVisibility(View.GONE);
			List<MesaageAdAction> list = new ArrayList<MesaageAdAction>();
			// Collects each href/action attribute pair in document order. For example, href="u1"
			// action="a1" gives url u1 with action type a1. The list is paired with the link spans
			// by linkifyAdActions.
			Pattern pattern = Pattern
					.compile("href=['\"](\\S+)['\"] action=['\"](\\S+)['\"]");
						
			Matcher matcher = pattern.matcher(message.getContent());
			while (matcher.find()) {
				MesaageAdAction adAction = new MesaageAdAction();
				adAction.setUrl(matcher.group(1));
				adAction.setAction_type(matcher.group(2));
				list.add(adAction);
			}
			spContent = Html.fromHtml(message.getContent(), imageGetter, null);
			holder.content.setText(spContent);
			linkifyAdActions(holder.content, list);
		} else {
			holder.burnText.setVisibility(View.GONE);
			// Messages from the chat user whose uid is "0" are rendered as HTML, with pictures and
			// clickable links. All other messages go through the emoji parser.
			if (chatPresenter.getChatUser() != null && chatPresenter.getChatUser().getUid().equals("0")) {
				spContent = Html.fromHtml(message.getContent(), imageGetter, null);
				holder.content.setText(spContent);
				linkifyUrls(holder.content);
			} else {
				SpannableString spannableString = FaceEmojiParser.getInstance()
						.parse(context, message.getContent());
				holder.content.setText(spannableString);
			}
		}

		// The long-press menu has two items. Only the first deletes the message by chat id; the
		// second just closes the dialog.
		holder.content.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(new String[] { "删除", "取消" },
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int position) {
										switch (position) {
										case 0:
											chatPresenter.deleteMessage(message
													.getChat_id());
											break;
										default:
											break;
										}
									}
								}).create();
				dialog.show();
				return true;
			}
		});
		return convertView;
	}

	/**
	 * Media rows are not cached; they reuse convertView, which the ListView supplies only from the
	 * same view type (8 or 9). That is why the picture, the burn/normal layouts and the progress
	 * bar are reset before the message is applied.
	 */
	private View bindMediaMessage(final MessageItemB message,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (message.is_self()) {
				convertView = inflater.inflate(
						AppResources.LayoutRes.messages_user_item_right_media, parent, false);
			} else {
				convertView = inflater.inflate(
						AppResources.LayoutRes.messages_user_item_left_media, parent, false);
			}
		}

		TextView txtTime = ViewFinder.find(convertView,
				AppResources.IdRes.txt_message_chat_time);

		ImageView imgContent = ViewFinder.find(convertView,
				AppResources.IdRes.img_message_chat_content);
		TextView txtContent = ViewFinder.find(convertView,
				AppResources.IdRes.txt_message_chat_content);
		TextView txtBurn = ViewFinder.find(convertView,
				AppResources.IdRes.txt_burn);
		View layoutNormal = ViewFinder.find(convertView, AppResources.IdRes.layout_message_nomal);
		View layoutBurn = ViewFinder.find(convertView, AppResources.IdRes.layout_message_burn);
		imgContent.setImageResource(AppResources.DrawableRes.image_default);
		layoutBurn.setVisibility(View.GONE);
		layoutNormal.setVisibility(View.VISIBLE);
		CircleImageView imgAvatar = ViewFinder.find(convertView,
				AppResources.IdRes.img_message_chat_avatar);
		imgAvatar.setRadius(5, 5);
		ProgressBar progressBar = ViewFinder.find(convertView, AppResources.IdRes.pb_img);
		progressBar.setVisibility(View.VISIBLE);
		txtTime.setText(message.strFormatedTime);
		imgAvatar.setImageResource(AppResources.DrawableRes.avatar_default);
		if (message.is_self()) {
			avatarLoader.displayImage(chatPresenter.getSelfAvatar(), imgAvatar);
		} else {
			if (chatPresenter.getChatUser() != null && !TextUtils.isEmpty(chatPresenter
					.getChatUser().getAvatar())) {
				avatarLoader.displayImage(chatPresenter.getChatUser().getAvatar(), imgAvatar);
				imgAvatar.setOnClickListener(this);
				CircleImageHelper.applyClickEffect(imgAvatar);
			}
		}
		// 照片缩略图
		if (message.getThumbnail_url() != null) {
			if (message.getContent_type().equals("image_burn")) {
				imgContent
						.setImageResource(AppResources.DrawableRes.img_burn_defult);
			} else {
				avatarLoader.displayImage(message.getThumbnail_url(),imgContent);
			}
			progressBar.setVisibility(View.GONE);
			imgContent.setEnabled(true);
		} else if (message.isIs_native()) {
			imgContent.setEnabled(false);
			if (message.getContent_type().equals("image_burn")) {
				imgContent
						.setImageResource(AppResources.DrawableRes.img_burn_defult);
			} else {
				Uri uri = Uri.parse(message.getContent());
				Bitmap bmp;
				try {
					bmp = MediaStore.Images.Media.getBitmap(
							context.getContentResolver(), uri);
					bmp = avatarLoader.scaleBitmap(context, bmp, 2);
					imgContent.setImageBitmap(bmp);
				} catch (FileNotFoundException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		imgContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A burn image is marked read and handed to the presenter's shared data under the
				// imgburn_msg keys, together with the presenter's uid, before the burn viewer
				// opens. A normal image opens by its content URL.
				if (message.getContent_type().equals("image_burn")) {
					message.setMsg_read(true);
					chatPresenter.getSharedData().put ("imgburn_msg",message);
					chatPresenter.getSharedData().put ("imgburn_msg_uid",chatPresenter.getUid());
					chatPresenter.showBurnImage();
				} else {
					chatPresenter.showImage(message.getContent());
				}

			}
		});

		imgContent.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(new String[] { "删除", "取消" },
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int position) {
										switch (position) {
										case 0:
											chatPresenter.deleteMessage(message
													.getChat_id());
											break;
										default:
											break;
										}
									}
								}).create();
				dialog.show();
				return true;
			}
		});
		return convertView;
	}

	//语音消息
	private View bindSoundMessage(final MessageItemB message, View convertView,
			ViewGroup parent) {
		final SoundHolder holder;
		if (viewCache.get(message.getChat_id()) == null) {
			holder = new SoundHolder();
			if (message.is_self()) {
				convertView = inflater.inflate(
						AppResources.LayoutRes.messages_user_item_right_sound, parent, false);
			} else {
				convertView = inflater.inflate(
						AppResources.LayoutRes.messages_user_item_left_sound, parent, false);
			}
			holder.time = (TextView) convertView
					.findViewById(AppResources.IdRes.txt_message_chat_time);
			holder.duration = (TextView) convertView
					.findViewById(AppResources.IdRes.tv_sound_duration);
			holder.soundIcon = (ImageView) convertView
					.findViewById(AppResources.IdRes.txt_message_chat_content);
			holder.avatar = (CircleImageView) convertView
					.findViewById(AppResources.IdRes.img_message_chat_avatar);
			holder.avatar.setRadius(5, 5);
			holder.soundLayout = (LinearLayout) convertView
					.findViewById(AppResources.IdRes.layut_chat_item_sound);
			holder.burnIcon = (TextView) convertView
					.findViewById(AppResources.IdRes.txt_burn);
			convertView.setTag(holder);
			if (!TextUtils.isEmpty(message.getChat_id())) {
				viewCache.put(message.getChat_id(), convertView);
			}
		} else {
			convertView = viewCache.get(message.getChat_id());
			holder = (SoundHolder) convertView.getTag();
		}

		holder.time.setText(message.strFormatedTime);
		holder.avatar.setImageResource(AppResources.DrawableRes.avatar_default);
		if (message.is_self()) {
			avatarLoader.displayImage(chatPresenter.getSelfAvatar(), holder.avatar);
		} else {
			if (chatPresenter.getChatUser() != null && !TextUtils.isEmpty(chatPresenter
					.getChatUser().getAvatar())) {
				avatarLoader.displayImage(chatPresenter.getChatUser().getAvatar(), holder.avatar);
				holder.avatar.setOnClickListener(this);
				CircleImageHelper.applyClickEffect(holder.avatar);
			}
		}

		// The burn marker shows whether a burn-after-listening clip has already been played.
		if (message.getContent_type().equals("sound_burn")) {
			holder.burnIcon.setVisibility(View.VISIBLE);
			if (message.isMsg_read()) {
				holder.burnIcon
						.setBackgroundResource(AppResources.DrawableRes.message_sound_icon_readed);
			} else {
				holder.burnIcon
						.setBackgroundResource(AppResources.DrawableRes.message_sound_icon_unread);
			}
		} else {
			holder.burnIcon.setVisibility(View.GONE);
		}
		// The duration label is the number followed by a double quote, such as 5" for a
		// five-second clip.
		holder.duration.setText(message.getDuration() + "\"");
		// Bubble width grows with clip length: 100 dp plus 2 dp per second, so a 5-second clip is
		// 110 dp wide. A 12 dp side margin is placed next to the avatar side, left for own
		// messages and right for received ones.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) DensityUtil.dpToPx(context,
						(100.0F + message.getDuration() * 2)), LayoutParams.WRAP_CONTENT);
		if (message.is_self()) {
			params.leftMargin = (int) DensityUtil.dpToPx(context, 12.0F);
		} else {
			params.rightMargin = (int) DensityUtil.dpToPx(context, 12.0F);
		}
		params.topMargin = (int) DensityUtil.dpToPx(context, 12.0F);
		holder.soundLayout.setLayoutParams(params);
		holder.soundLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (canPlay) {
					// The burn marker is switched to its read state at the moment of the tap.
					if (message.getContent_type().equals(
							"sound_burn")) {
						holder.burnIcon
								.setBackgroundResource(AppResources.DrawableRes.message_sound_icon_readed);
					}
					final AnimationDrawable soundAnim = (AnimationDrawable) holder.soundIcon
							.getBackground();
					playSound(message, soundAnim);
					message.setMsg_read(true);
					// This replaces the completion listener on the shared player, so only the row
					// tapped last resets its animation when playback ends. For a burn clip with an
					// id, it also deletes the message and drops its entries from mediaBeans.
					mediaPlayer
							.setOnCompletionListener(new OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									soundAnim.stop();
									soundAnim.selectDrawable(0);
									if (!TextUtils.isEmpty(message.getChat_id())
											&& message
													.getContent_type()
													.equals("sound_burn")) {
										chatPresenter.deleteMessage(message.getChat_id());
										for (int i = 0; i < mediaBeans.size(); i++) {
											if (mediaBeans.get(i).getItem() != null
													&& message.getChat_id() != null
													&& mediaBeans.get(i).getItem()
															.getChat_id()
															.equals(message
																	.getChat_id())) {
												mediaBeans.remove(i);
											}
										}
									}
								}
							});
				}
			}
		});

		holder.soundLayout.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(new String[] { "删除", "取消" },
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int position) {
										switch (position) {
										case 0:
											chatPresenter.deleteMessage(message
													.getChat_id());
											break;
										default:
											break;
										}
									}
								}).create();
				dialog.show();
				return true;
			}
		});

		return convertView;
	}

	/**
	 * Lets the owner turn off voice playback and avatar taps, for example while something else has
	 * the screen.
	 */
	public void setCanPlay(boolean canPlay) {
		this.canPlay = canPlay;
	}

	/**
	 * Guide rows have no message-specific content; the button is routed to the shared onClick.
	 */
	private View bindGuideMessage(MessageItemB message, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					AppResources.LayoutRes.messages_user_item_guide, parent,
					false);
		}
		Button btnGuide = ViewFinder.find(convertView,
				AppResources.IdRes.btn_message_chat_guide);
		btnGuide.setOnClickListener(this);
		return convertView;
	}

	/**
	 * The tip text always comes from a string resource, whatever the message holds.
	 */
	private View bindTipMessage(MessageItemB message, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					AppResources.LayoutRes.messages_user_item_tip, parent,
					false);
		}
		ImageView imgClose = ViewFinder.find(convertView,
				AppResources.IdRes.img_message_chat_tip_close);
		imgClose.setOnClickListener(this);

		TextView txtContent = ViewFinder.find(convertView,
				AppResources.IdRes.txt_message_chat_tip);
		txtContent.setText(AppResources.StringRes.widget_message_chat_tip);

		return convertView;
	}

	// 如果文本有链接，使文本可点，并对超链接进行处理
	private void linkifyUrls(TextView txtView) {
		CharSequence text = txtView.getText();
		if (!(text instanceof Spannable)) {
			return;
		}

		Spannable spannable = (Spannable) text;
		URLSpan[] urls = spannable.getSpans(0, text.length(), URLSpan.class);
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.clearSpans();// should clear old spans
		for (int i = 0; i < urls.length; i++) {
			URLSpan urlSpan = urls[i];
			ClickableUrlSpan clickableSpan = new ClickableUrlSpan(urlSpan.getURL());
			style.setSpan(clickableSpan, spannable.getSpanStart(urlSpan),
					spannable.getSpanEnd(urlSpan),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		txtView.setText(style);
	}

	@Override
	protected void onLoadMore() {
		chatPresenter.loadMoreMessages();
	}

	@Override
	protected void onRefresh() {
		chatPresenter.refreshMessages();
	}

	/**
	 * Adds the presenter's current page of messages, if it holds any, together with its per-page
	 * size.
	 */
	public void appendPageData() {
		if (chatPresenter.getMessagePage().getList().size() > 0) {
			addPageData(chatPresenter.getMessagePage().getList(),
					chatPresenter.getMessagePage().getPer_page(), 0);
		}
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == AppResources.IdRes.btn_message_chat_guide) {
			chatPresenter.onGuideClick();
		} else if (arg0.getId() == AppResources.IdRes.img_message_chat_avatar) {
			if (canPlay) {
				chatPresenter.onAvatarClick();
			}

		}
	}

	private View bindWaitMessage(MessageItemB message, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					AppResources.LayoutRes.messages_user_item_yf_wait, parent,
					false);
		}
		TextView txtTime = ViewFinder.find(convertView,
				AppResources.IdRes.txt_message_chat_time);
		TextView txtContent = ViewFinder.find(convertView,
				AppResources.IdRes.txt_yf_content);
		txtTime.setText(message.strFormatedTime);
		// The content is written only when it is non-empty.
		if (!TextUtils.isEmpty(message.getContent())) {
			txtContent.setText(message.getContent());
		}
		return convertView;
	}

	private View bindNormalYfMessage(final MessageItemB message,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					AppResources.LayoutRes.messages_user_item_yf_nomal, parent,
					false);
		}
		TextView txtTime = ViewFinder.find(convertView,
				AppResources.IdRes.txt_message_chat_time);
		TextView txtHint = ViewFinder.find(convertView,
				AppResources.IdRes.txt_yf_hint);
		TextView txtContent = ViewFinder.find(convertView,
				AppResources.IdRes.txt_yf_content);
		txtTime.setText(message.strFormatedTime);
		if (!TextUtils.isEmpty(message.getHint())) {
			txtHint.setText(message.getHint());
			txtHint.setVisibility(View.VISIBLE);
		} else {
			txtHint.setVisibility(View.GONE);
		}
		txtContent.setText(message.getContent());
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the show_match_score action responds to a tap; it opens the match score for
				// the question id and records an analytics event.
				if (message.getAction().equals("show_match_score")) {
					chatPresenter.showMatchScore(message.getQid());
					MobclickAgent.onEvent(context, "10002");
				}

			}
		});
		return convertView;
	}

	private View bindAnswerMessage(final MessageItemB message,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater
					.inflate(
							AppResources.LayoutRes.messages_user_item_yf_nomal_answer,
							parent, false);
		}
		TextView txtTime = ViewFinder.find(convertView,
				AppResources.IdRes.txt_message_chat_time);
		TextView txtHint = ViewFinder.find(convertView,
				AppResources.IdRes.txt_yf_hint);
		TextView txtContent = ViewFinder.find(convertView,
				AppResources.IdRes.txt_yf_content);
		txtTime.setText(message.strFormatedTime);
		if (!TextUtils.isEmpty(message.getHint())) {
			txtHint.setText(message.getHint());
			txtHint.setVisibility(View.VISIBLE);
		} else {
			txtHint.setVisibility(View.GONE);
		}
		// Highlights in red the text from the first "[" through the first "]", inclusive. For
		// example, in "Q [A] x", start is 2 and end is 4, so the span covers 2 to 5, which is
		// "[A]". Without either bracket, the content is shown plain.
		int start = message.getContent().indexOf("[");
		int end = message.getContent().indexOf("]");
		SpannableStringBuilder builder = new SpannableStringBuilder(
				message.getContent());
		if (start > -1 && end > -1) {
			builder.setSpan(new ForegroundColorSpan(Color.RED),
					start, end + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtContent.setText(builder);
		} else if (!TextUtils.isEmpty(message.getContent())) {
			txtContent.setText(message.getContent());
		}
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chatPresenter.answerQuestion(message.getQid());
				MobclickAgent.onEvent(context, "10001");
			}
		});
		return convertView;
	}

	private View bindButtonMessage(final MessageItemB message,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					AppResources.LayoutRes.messages_user_item_yf_buttton,
					parent, false);
		}
		TextView txtHint = ViewFinder.find(convertView,
				AppResources.IdRes.txt_yf_hint);
		Button btnContent = ViewFinder.find(convertView,
				AppResources.IdRes.btn_yf_contnt);
		// The invitation label uses the masculine pronoun when the current user's sex is 0, and
		// the feminine pronoun for any other value.
		if (AppCore.getInstance().getCurrentUser().getSex() == 0) {
			btnContent.setText("邀请他回答我关心的问题");
		} else {
			btnContent.setText("邀请她回答我关心的问题");
		}
		btnContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View paramView) {
				chatPresenter.inviteAnswer();
				MobclickAgent.onEvent(context, "10000");
			}
		});
		return convertView;
	}

	// 播放语音
	public void playSound(final MessageItemB item, final AnimationDrawable drawable) {
		if (!MessageChatWidget.isRecording) {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}

			// Stopping a clip partway counts as having heard it. Tracked burn clips are deleted
			// and removed from the list, and i-- keeps the next entry from being skipped after a
			// removal. Other clips have their animation reset to the first frame.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				for (int i = 0; i < mediaBeans.size(); i++) {

					mediaBeans.get(i).getDrawable().stop();
					if (mediaBeans.get(i).getItem().getContent_type()
							.equals("sound_burn")) {
						chatPresenter
								.deleteMessage(mediaBeans.get(i).getItem().getChat_id());
						mediaBeans.remove(i--);
					} else {

						mediaBeans.get(i).getDrawable().selectDrawable(0);
						mediaBeans.get(i).getDrawable().stop();
					}
				}
				mediaPlayer.stop();
			}

			// reset returns the player to its idle state, which setDataSource needs whether the
			// player is new, stopped or has finished.
			mediaPlayer.reset();
			try {
				mediaPlayer.setDataSource(item.getContent());
				mediaPlayer.prepareAsync();
				mediaPlayer
						.setOnPreparedListener(new OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer paramMediaPlayer) {
								mediaPlayer.start();
								drawable.start();
								mediaBeans.add(new MediaBean(item, drawable));
								animationDrawables.add(drawable);
							}
						});
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (SecurityException ex) {
				ex.printStackTrace();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Pairs the i-th link span from getSpans with the i-th action parsed from the HTML, and
	 * rebuilds each span as a ClickableUrlSpan that carries that action type. With fewer actions
	 * than links, only the first links are rebuilt and the rest lose their link, because every
	 * span was cleared. With more actions than links, the text is left as fromHtml made it.
	 */
	private void linkifyAdActions(
			TextView txtView, List<MesaageAdAction> list) {
		if (list.size() == 0)
			return;
		CharSequence text = txtView.getText();
		if (!(text instanceof Spannable)) {
			return;
		}

		Spannable spannable = (Spannable) text;
		URLSpan[] urls = spannable.getSpans(0, text.length(), URLSpan.class);
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.clearSpans();// should clear old spans
		if (list.size() <= urls.length) {
			for (int i = 0; i < list.size(); i++) {
				URLSpan urlSpan = urls[i];
				ClickableUrlSpan clickableSpan = new ClickableUrlSpan(
						urlSpan.getURL(), list.get(i).getAction_type());
				style.setSpan(clickableSpan, spannable.getSpanStart(urlSpan),
						spannable.getSpanEnd(urlSpan),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		} else {
			return;
		}
		txtView.setText(style);
	}

	/**
	 * Resets every tracked animation to its first frame, then stops and releases the player. After
	 * this, playSound builds a new player, while the completion listeners from earlier taps were
	 * set on the released one.
	 */
	public void releasePlayer() {
		for (int i = 0; i < mediaBeans.size(); i++) {
			mediaBeans.get(i).getDrawable().stop();
			mediaBeans.get(i).getDrawable().selectDrawable(0);
		}

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Used by both gift rows and plain text rows. Each kind fills only the fields its layout has,
	 * and the rest stay null.
	 */
	class GiftHolder {
		private TextView time;
		private TextView content;
		CircleImageView avatar;
		private TextView burnText;
		private ImageView giftAnim;
		private ImageView giftImage;
		private TextView giftCount;
		private ImageView bottleImage;
	}

	/**
	 * Views of one voice row, looked up once when the row is inflated and then kept as the row's
	 * tag.
	 */
	class SoundHolder {
		TextView time;
		TextView duration;
		ImageView soundIcon;
		CircleImageView avatar;
		LinearLayout soundLayout;
		TextView burnIcon;
	}
}
