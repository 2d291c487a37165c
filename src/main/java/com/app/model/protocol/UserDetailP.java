package com.app.model.protocol;

import java.util.List;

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

	private String monologue;
	private String province;
	private String height;
	private String income;
	private String education;
	private String phone;
	private String id_status;
	private int credit;
	private String condition_age;
	private String condition_place;
	private String condition_height;
	private String condition_income;
	private String condition_education;
	private List<String> photos;

	public String getMonologue() {
		return monologue;
	}

	public String getProvince() {
		return province;
	}

	public String getHeight() {
		return height;
	}

	public String getIncome() {
		return income;
	}

	public String getEducation() {
		return education;
	}

	public String getPhone() {
		return phone;
	}

	public String getId_status() {
		return id_status;
	}

	public int getCredit() {
		return credit;
	}

	public String getCondition_age() {
		return condition_age;
	}

	public String getCondition_place() {
		return condition_place;
	}

	public String getCondition_height() {
		return condition_height;
	}

	public String getCondition_income() {
		return condition_income;
	}

	public String getCondition_education() {
		return condition_education;
	}

	public List<String> getPhotos() {
		return photos;
	}

	private boolean vip;

	public boolean isVip() {
		return vip;
	}

	private boolean can_view_online;

	public boolean isCan_view_online() {
		return can_view_online;
	}
}
