package com.app.model.protocol;

/**
 * A user's profile as the server sends it; also what the device keeps of the current account.
 */
public class UserDetailP extends BaseProtocol {
	private String uid;
	private String password;
	private String session_id;
	private String nickname;
	private int sex;
	private Integer age;
	private String avatar;
	private String big_avatar;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSession_id() {
		return session_id;
	}

	public String getNickname() {
		return nickname;
	}

	public int getSex() {
		return sex;
	}

	public Integer getAge() {
		return age;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBig_avatar() {
		return big_avatar;
	}

	private boolean can_view_online;

	public boolean isCan_view_online() {
		return can_view_online;
	}
}
