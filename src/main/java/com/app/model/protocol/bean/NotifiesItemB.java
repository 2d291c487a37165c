/*
 * Holds one server notice with read-only getters and turns it into display text. getName picks a
 * label for the sender. describe first checks the type against the constants, then the
 * content_type, and returns either a formatted resource string or the raw content.
 */
package com.app.model.protocol.bean;

import android.content.Context;
import android.text.TextUtils;

import com.selvelin.main.R;

import java.io.Serializable;
import java.util.List;

/**
 * One notice from the server: a new message, a user who greeted or visited, a question to answer,
 * or the texts of a dialog.
 */
public class NotifiesItemB implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Only the greet, visit and question values change describe's result; any other type falls
	 * through to the content_type checks.
	 */
	public static final String TYPE_MESSAGE = "message";
	public static final String TYPE_GREET = "greet";
	public static final String TYPE_VISIT = "visit";
	public static final String TYPE_QUESTION = "question";

	private String type;
	private String uid;
	private String nickname;
	private String content;
	private String content_type;
	private String qid;
	private List<String> answers;
	private String title;
	private String desc;
	private String cancel;
	private String ok;
	private String url;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public String getQid() {
		return qid;
	}

	public List<String> getAnswers() {
		return answers;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getCancel() {
		return cancel;
	}

	public String getOk() {
		return ok;
	}

	public String getUrl() {
		return url;
	}

	/** The nickname, or the uid when the user has none. */
	public String getName() {
		// TextUtils.isEmpty treats both null and "" as empty; when both nickname and uid are empty
		// this returns uid, which may be null.
		return TextUtils.isEmpty(nickname) ? uid : nickname;
	}

	/** The line a user reads about this notice. */
	public String describe(Context context) {
		if (TYPE_GREET.equals(type)) {
			return context.getString(R.string.roll_greet, getName());
		} else if (TYPE_VISIT.equals(type)) {
			return context.getString(R.string.roll_visit, getName());
		} else if (TYPE_QUESTION.equals(type)) {
			return context.getString(R.string.notify_question, getName());
		} else if (content_type == null || content_type.equals("text")) {
			return content;
		} else if (content_type.endsWith("_burn")) {
			return context.getString(R.string.message_summary_burn);
		} else if (content_type.startsWith("image")) {
			return context.getString(R.string.message_summary_image);
		} else if (content_type.startsWith("sound")) {
			return context.getString(R.string.message_summary_sound);
		} else if (content_type.equals("gift")) {
			return context.getString(R.string.message_summary_gift);
		}
		// An unrecognised content_type, such as "video", falls back to the raw content.
		return content;
	}
}
