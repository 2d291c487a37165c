/*
 * Holds one user's profile as plain fields read through getters. Only uid, password, followed, qq
 * and mobile can be changed through methods, so every other value is whatever the object held when
 * it was built. No method derives one field from another or checks a value. Unset references read
 * as null, and unset numbers and flags read as 0 or false. The fields under the marker comment
 * further down describe a profile as another user sees it; the ones above it have no such marker.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AlbumPhotoB;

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
	/**
	 * Boxed, unlike sex, so it reads as null when never set. Assigning getAge() straight to an int
	 * then throws NullPointerException, so check for null first.
	 */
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

	/**
	 * These condition fields are free text, unlike the numeric re_ bounds further down. Nothing in
	 * this class parses them or compares them with those bounds.
	 */
	private String id_status;
	private int credit;
	private String condition_age;
	private String condition_place;
	private String condition_height;
	private String condition_income;
	private String condition_education;
	/**
	 * Plain address strings, while albums below holds AlbumPhotoB objects. This class does not
	 * keep the two lists in step, and either may be null.
	 */
	private List<String> photos;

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


	private boolean can_view_online;

	public boolean isCan_view_online() {
		return can_view_online;
	}

	// ---- a profile as others see it ----
	private boolean followed;
	/**
	 * A number whose values this class does not interpret. Like every int field here, it reads 0
	 * when never set.
	 */
	private int online_status;
	private String monologue;
	/**
	 * Each entry exposes only the address of its big picture.
	 */
	private List<AlbumPhotoB> albums;
	private boolean idcard_auth_status;
	private boolean vip;
	private boolean mobile_auth_status;
	private boolean monthly;
	private int honest;
	/**
	 * Held as text, unlike the double distance of UserSimpleB, so it must be parsed before any
	 * arithmetic or formatting as a number.
	 */
	private String distance;
	private String province;
	private int height;
	private String occupation;
	private String education;
	private String income;
	private String constellation;
	private String blood_type;
	private String car;
	private String will_child;
	private String house;
	private String marriage;
	private String charm_position;
	private String personalities;
	private String interests;
	private String will_long_distance;
	private String will_premarital_sex;
	private String will_parent;
	private String qq;
	private String mobile;
	private String re_province;
	private String re_city;
	/**
	 * The four re_ bounds are ints that read 0 when never set, so a 0 here cannot be told apart
	 * from a real zero.
	 */
	private int re_min_age;
	private int re_max_age;
	private int re_min_height;
	private int re_max_height;
	private String re_income;
	private String re_education;
	private String sound_message_url;

	public boolean isFollowed() {
		return followed;
	}

	/**
	 * Lets the follow state change on an object after it was loaded, without touching any other
	 * field.
	 */
	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public int getOnline_status() {
		return online_status;
	}

	public String getMonologue() {
		return monologue;
	}

	public List<AlbumPhotoB> getAlbums() {
		return albums;
	}

	public boolean isIdcard_auth_status() {
		return idcard_auth_status;
	}

	public boolean isVip() {
		return vip;
	}

	public boolean getMobile_auth_status() {
		return mobile_auth_status;
	}

	public boolean getMonthly() {
		return monthly;
	}

	public int getHonest() {
		return honest;
	}

	public String getDistance() {
		return distance;
	}

	public String getProvince() {
		return province;
	}

	public int getHeight() {
		return height;
	}

	public String getOccupation() {
		return occupation;
	}

	public String getEducation() {
		return education;
	}

	public String getIncome() {
		return income;
	}

	public String getConstellation() {
		return constellation;
	}

	public String getBlood_type() {
		return blood_type;
	}

	public String getCar() {
		return car;
	}

	public String getWill_child() {
		return will_child;
	}

	public String getHouse() {
		return house;
	}

	public String getMarriage() {
		return marriage;
	}

	public String getCharm_position() {
		return charm_position;
	}

	public String getPersonalities() {
		return personalities;
	}

	public String getInterests() {
		return interests;
	}

	public String getWill_long_distance() {
		return will_long_distance;
	}

	public String getWill_premarital_sex() {
		return will_premarital_sex;
	}

	public String getWill_parent() {
		return will_parent;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRe_province() {
		return re_province;
	}

	public String getRe_city() {
		return re_city;
	}

	public int getRe_min_age() {
		return re_min_age;
	}

	public int getRe_max_age() {
		return re_max_age;
	}

	public int getRe_min_height() {
		return re_min_height;
	}

	public int getRe_max_height() {
		return re_max_height;
	}

	public String getRe_income() {
		return re_income;
	}

	public String getRe_education() {
		return re_education;
	}

	public String getSound_message_url() {
		return sound_message_url;
	}

	/** Whether the account has greeted users in one go (the batch greeting). */
	private boolean batch_greeted;

	public boolean isBatch_greeted() {
		return batch_greeted;
	}
}
