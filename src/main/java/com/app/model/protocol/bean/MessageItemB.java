/*
 * Holds one chat message's server fields behind getters and a few setters. It also carries two
 * transient display fields, messageType and strFormatedTime, that are not part of its serialized
 * form.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

/**
 * One chat message as the server sends it, seen from the current user; messageType and
 * strFormatedTime are set on the device for the row that shows it.
 */
public class MessageItemB implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to read back with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	public enum MessageType {
		MessageGuide, MessageTip, MessageNormal, Yf_Normal, Yf_Button, Yf_Answer, Yf_Wait, MessageMedia, MessageSound, MessageGift
	}

	/**
	 * Transient fields are skipped by Java serialization, and field initializers do not run on
	 * deserialization. A read-back copy therefore has null here, not MessageNormal, and
	 * strFormatedTime is null as well.
	 */
	public transient MessageType messageType = MessageType.MessageNormal;
	public transient String strFormatedTime = "";

	private String chat_id;
	private String content;
	private String content_type;
	private String thumbnail_url;
	private String hint;
	private String action;
	private String qid;
	private boolean is_self;
	private boolean msg_read;
	private boolean unpack;
	private boolean is_native;
	private int quantity;
	private int duration;
	private long time;

	public String getChat_id() {
		return chat_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public String getHint() {
		return hint;
	}

	public String getAction() {
		return action;
	}

	public String getQid() {
		return qid;
	}

	/**
	 * The getter is named is_self() rather than isIs_self(), so code that looks up bean getters by
	 * the usual naming will not find it.
	 */
	public boolean is_self() {
		return is_self;
	}

	public void setIs_self(boolean is_self) {
		this.is_self = is_self;
	}

	public boolean isMsg_read() {
		return msg_read;
	}

	public void setMsg_read(boolean msg_read) {
		this.msg_read = msg_read;
	}

	public boolean isUnpack() {
		return unpack;
	}

	public boolean isIs_native() {
		return is_native;
	}

	public void setIs_native(boolean is_native) {
		this.is_native = is_native;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
