package com.app.message.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.bean.SendMessageB;
import com.app.model.form.Form;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ChatP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.MessageItemB;
import com.app.model.protocol.bean.MessageItemB.MessageType;
import com.app.ui.BaseView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The chat with one user (the screen's Form uid): the history page by page, sending text, sounds
 * and pictures, deleting, and the screens the chat's rows open.
 */
public class ChatPresenter extends BasePresenter {
	private final ChatView view;
	private final DataManager dataManager;
	private String uid;
	private UserDetailP chatUser;
	/**
	 * Starts empty, so getMessagePage is never null before the first reply.
	 */
	private ChatP messagePage = new ChatP();
	/** The oldest message loaded; earlier pages are asked for before it. */
	private String oldestId;
	/**
	 * Both start true until a page or send reply says otherwise. A reply needing VIP turns both
	 * off until the next page.
	 */
	private boolean canSend = true;
	private boolean canUseMedia = true;

	public ChatPresenter(ChatView view) {
		this.view = view;
		dataManager = AppCore.getDataManager();
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void onStart() {
		readUid();
	}

	private void readUid() {
		Form form = view.getParamForm();
		uid = form == null ? null : form.getUid();
	}

	/** The chat screen, which the widget is shown in. */
	private ChatActivityView host() {
		// The view's context must be a ChatActivityView, or this cast throws.
		return (ChatActivityView) view.getContext();
	}

	public void resume() {
	}

	/** The screen was opened again, maybe for another user. */
	public void handleNewIntent() {
		readUid();
		chatUser = null;
		// Clearing oldestId makes the next loadMoreMessages fetch the newest page for the new
		// user.
		oldestId = null;
	}

	/** Leaving the chat. */
	public void leave() {
		view.finish();
	}

	public String getUid() {
		return uid;
	}

	public UserDetailP getChatUser() {
		return chatUser;
	}

	public String getSelfAvatar() {
		UserDetailP self = getAppController().getCurrentUser();
		return self == null ? null : self.getAvatar();
	}

	public ChatP getMessagePage() {
		return messagePage;
	}

	/** Data handed to the screens the chat opens (the burn picture). */
	public Map<String, Object> getSharedData() {
		// Each put also stores the value in the controller's temp data, so the screen opened next
		// can read it. A new map is built on every call.
		return new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			@Override
			public Object put(String key, Object value) {
				getAppController().setTempData(key, value);
				return super.put(key, value);
			}
		};
	}

	public boolean canSendMessage() {
		return canSend;
	}

	public boolean canUseMedia() {
		return canUseMedia;
	}

	// ---------------------------------------------------------------- history

	/** The newest page; it replaces what the list showed. */
	public void refreshMessages() {
		// A null before-id asks for the newest page.
		dataManager.getChatHistory(uid, null, new ResultCallback<ChatP>() {
			@Override
			public void onResult(ChatP result) {
				if (showPage(result)) {
					// The guide row is put first, only after a good reply, and again on every
					// refresh, since the page is replaced.
					if (isGuideNeeded()) {
						MessageItemB guide = new MessageItemB();
						guide.messageType = MessageType.MessageGuide;
						messagePage.getList().add(0, guide);
					}
					view.onDataLoaded();
				}
				view.onRequestFinished();
			}
		});
	}

	/** The page before the oldest message shown, or the hint that there is none. */
	public void loadMoreMessages() {
		if (oldestId == null) {
			// Before any page has loaded, loading more falls back to the newest page.
			refreshMessages();
			return;
		}
		dataManager.getChatHistory(uid, oldestId, new ResultCallback<ChatP>() {
			@Override
			public void onResult(ChatP result) {
				if (showPage(result)) {
					// An empty older page is the end; the hint shows and oldestId stays.
					if (result.getList().isEmpty()) {
						host().showLastMessageHint();
					}
					view.onDataLoaded();
				}
				// Runs on every reply, good or not.
				view.onRequestFinished();
			}
		});
	}

	private boolean showPage(ChatP result) {
		if (!checkResult(result, false)) {
			view.onNetworkUnavailable();
			return false;
		}
		if (!result.isErrorNone()) {
			view.showToast(result.getError_reason());
			return false;
		}
		// messagePage holds only the latest reply, not the whole history.
		messagePage = result;
		// A page without a user keeps the previous partner and title.
		if (result.getUser() != null) {
			chatUser = result.getUser();
			view.setNickName(chatUser.getNickname());
		}
		canSend = result.isCan_send();
		canUseMedia = result.isCan_use_media();
		view.setActionsUsable(canUseMedia);
		for (MessageItemB message : result.getList()) {
			prepare(message);
		}
		// The first item is the oldest. An empty page keeps the old marker.
		if (!result.getList().isEmpty()) {
			oldestId = result.getList().get(0).getChat_id();
		}
		return true;
	}

	/** A man without an avatar is offered to complete his profile first. */
	private boolean isGuideNeeded() {
		return getAppController().getUserConfig().getSex() == 1 && !getAppController().getUserConfig().isHasAvatar();
	}

	/** The row a message is shown in, and its time. */
	private void prepare(MessageItemB message) {
		// A missing type counts as text. image and sound match by prefix, so image_burn and
		// sound_burn match too; gift, yf_question and yf_score must match exactly.
		String type = message.getContent_type() == null ? "text" : message.getContent_type();
		if (type.startsWith("image")) {
			message.messageType = MessageType.MessageMedia;
		} else if (type.startsWith("sound")) {
			message.messageType = MessageType.MessageSound;
		} else if (type.equals("gift")) {
			message.messageType = MessageType.MessageGift;
		} else if (type.equals("yf_question")) {
			message.messageType = message.is_self() ? MessageType.Yf_Wait : MessageType.Yf_Answer;
		} else if (type.equals("yf_score")) {
			message.messageType = MessageType.Yf_Normal;
		} else {
			message.messageType = MessageType.MessageNormal;
		}
		// Time is taken as epoch milliseconds and shown as month-day and 24-hour time, without the
		// year.
		message.strFormatedTime = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTime()));
	}

	// ---------------------------------------------------------------- sending

	public void sendText(String text, boolean burn) {
		MessageItemB pending = pending(burn ? "text_burn" : "text", text);
		// The reply acts on the last row, so this pending row must still be last when it arrives.
		view.addMessage(pending);
		dataManager.sendMessage(uid, pending.getContent_type(), text, sendCallback());
	}

	/** A picture or a sound file ("image" or "sound"), shown at once and replaced when stored. */
	public void sendMedia(String path, String kind, int seconds, boolean burn) {
		// Burn adds _burn to the kind, e.g. image_burn. A picture is shown from a file URI of the
		// path, a sound by the path itself; the path is uploaded either way.
		MessageItemB pending = pending(burn ? kind + "_burn" : kind, kind.equals("image") ? Uri.fromFile(new File(path)).toString() : path);
		pending.setIs_native(true);
		pending.setDuration(seconds);
		view.addMessage(pending);
		dataManager.sendMedia(uid, pending.getContent_type(), path, seconds, sendCallback());
	}

	/** Gifts are chosen and paid for in the gift shop. */
	public void sendGift(SendMessageB gift) {
		// gift.getUid() is passed to the shop as the receiver.
		host().openGiftShop(gift.getUid());
	}

	private MessageItemB pending(String type, String content) {
		MessageItemB message = new MessageItemB();
		message.setIs_self(true);
		message.setMsg_read(true);
		message.setContent_type(type);
		message.setContent(content);
		// Local clock time stands until the stored message replaces this one.
		message.setTime(System.currentTimeMillis());
		prepare(message);
		return message;
	}

	private ResultCallback<SendMessageP> sendCallback() {
		return new ResultCallback<SendMessageP>() {
			@Override
			public void onResult(SendMessageP result) {
				// Every failure removes the pending row. Only success swaps in the server's copy,
				// prepared like a loaded one.
				if (!checkResult(result, false)) {
					view.removeLastMessage();
					view.onNetworkUnavailable();
				} else if (result.isNeed_vip()) {
					view.removeLastMessage();
					canSend = false;
					canUseMedia = false;
					view.setActionsUsable(false);
					view.showPurchaseDialog(result.getError_reason());
				} else if (!result.isErrorNone()) {
					view.removeLastMessage();
					view.showError(result.getError_reason());
				} else {
					prepare(result.getMessage());
					view.replaceLastMessage(result.getMessage());
				}
			}
		};
	}

	// ---------------------------------------------------------------- rows

	public void deleteMessage(final String chatId) {
		if (TextUtils.isEmpty(chatId)) {
			// A row without a chat id sends no request.
			return;
		}
		dataManager.deleteMessage(chatId, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					view.removeMessageByChatId(chatId);
				} else {
					view.showToast(result.getError_reason());
				}
			}
		});
	}

	public void unpackGift(String chatId) {
		dataManager.unpackGift(chatId, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				// The reply is only checked; no row changes here.
				checkResult(result, true);
			}
		});
	}

	/** A gift received, already opened: send one back from the gift shop. */
	public void onGiftClick(MessageItemB message) {
		host().openGiftShop(uid);
	}

	public void onAvatarClick() {
		if (chatUser != null) {
			// The big avatar is preferred; the small one is used when it is empty.
			host().openAvatar(TextUtils.isEmpty(chatUser.getBig_avatar()) ? chatUser.getAvatar() : chatUser.getBig_avatar());
		}
	}

	/** The guide row: the user's nickname and avatar first, led by the chat's guide. */
	public void onGuideClick() {
		// The guide process is set on the controller before the nickname screen opens.
		getAppController().setProcess(view.getMaleGuideProcess());
		getAppController().getFunctionRouter().openChangeNickname();
	}

	public void showBurnImage() {
		host().openImgBurn();
	}

	public void showImage(String url) {
		getAppController().getFunctionRouter().openUrl(url);
	}

	/** The yuanfen icon: a row offering to invite the partner to answer my question. */
	public void openYf() {
		MessageItemB invite = new MessageItemB();
		invite.messageType = MessageType.Yf_Button;
		view.addMessage(invite);
	}

	/** Invites the partner to answer my question; without a question of mine I set one first. */
	public void inviteAnswer() {
		dataManager.requestInviteQuestion(uid, new ResultCallback<Yf_InvateQuetionP>() {
			@Override
			public void onResult(Yf_InvateQuetionP result) {
				if (!checkResult(result, true)) {
					return;
				}
				// The reason text is toasted on every reply that passes checkResult, successful
				// ones too.
				view.showToast(result.getError_reason());
				if (result.isErrorNone() && result.getResults() != null) {
					getAppController().setTempData("yf_setquestions", result);
					host().openSplash();
				} else if (result.isErrorNone()) {
					view.reloadMessages();
				}
			}
		});
	}

	/** The partner's question, to answer on the answer page. */
	public void answerQuestion(String qid) {
		dataManager.requestAnswerQuestion(uid, qid, new ResultCallback<Yf_YuanFensP>() {
			@Override
			public void onResult(Yf_YuanFensP result) {
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone() && result.getYuanfens() != null && !result.getYuanfens().isEmpty()) {
					// Only the first yuanfen is handed on.
					getAppController().setTempData("yf_question", result.getYuanfens().get(0));
					host().openAnswer();
				} else {
					view.showToast(result.getError_reason());
				}
			}
		});
	}

	/** The match scores between the partner and me, on the score page. */
	public void showMatchScore(String qid) {
		// qid is not sent; the scores are asked for by uid.
		dataManager.requestMatchScores(uid, new ResultCallback<Yf_YuanFensP>() {
			@Override
			public void onResult(Yf_YuanFensP result) {
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					getAppController().setTempData("yf_yuanfens", result);
					host().openScore();
				} else {
					view.showToast(result.getError_reason());
				}
			}
		});
	}
}
