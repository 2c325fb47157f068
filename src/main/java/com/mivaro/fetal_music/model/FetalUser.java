/*
 * Holds one user's profile: id and account number, user and baby avatar links, the baby's
 * nickname, pregnancy-related values, a rank, a login state and a city. It is a plain holder with
 * one getter and setter per field and a toString that prints all of them, so inside this class no
 * field depends on another.
 */
package com.mivaro.fetal_music.model;

/**
 * 个人用户属性
 */

public class FetalUser {
	/** 用户ID */
	private long user_id;
	/** 用户账号 */
	private long user_account;
	/** 用户头像 */
	private String user_avator;
	/** 宝宝昵称 */
	private String baby_nickname;
	/** 宝宝头像 */
	private String baby_avator;
	/** 预计生产时间 */
	private String pregn_day;
	/**
	 * pregn_times and pregn_numbers start at 0, and this class never derives them from pregn_day,
	 * which is kept as a String with no parsing.
	 */
	private long pregn_times;
	private long pregn_numbers;
	/** 等级 */
	private String rank;
	/** 登陆状态 */
	private short login_state;
	/** 城市 */
	private String city;

	public String getBaby_avator() {
		return baby_avator;
	}

	public String getBaby_nickname() {
		return baby_nickname;
	}

	public String getCity() {
		return city;
	}

	/**
	 * login_state is a short that starts at 0; any value passed to the setter is stored as given,
	 * with no check.
	 */
	public short getLogin_state() {
		return login_state;
	}

	public String getPregn_day() {
		return pregn_day;
	}

	public long getPregn_numbers() {
		return pregn_numbers;
	}

	public long getPregn_times() {
		return pregn_times;
	}

	public String getRank() {
		return rank;
	}

	/**
	 * user_account is a long, so it can hold only digits within the long range, and any leading
	 * zeros are lost.
	 */
	public long getUser_account() {
		return user_account;
	}

	public String getUser_avator() {
		return user_avator;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setBaby_avator(String baby_avator) {
		this.baby_avator = baby_avator;
	}

	public void setBaby_nickname(String baby_nickname) {
		this.baby_nickname = baby_nickname;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLogin_state(short login_state) {
		this.login_state = login_state;
	}

	public void setPregn_day(String pregn_day) {
		this.pregn_day = pregn_day;
	}


	public void setPregn_numbers(long pregn_numbers) {
		this.pregn_numbers = pregn_numbers;
	}

	public void setPregn_times(long pregn_times) {
		this.pregn_times = pregn_times;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setUser_account(long user_account) {
		this.user_account = user_account;
	}

	public void setUser_avator(String user_avator) {
		this.user_avator = user_avator;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	/**
	 * The output includes every field, avatar links and nickname among them, so logging it writes
	 * out the whole profile.
	 */
	@Override
	public String toString() {
		return "FetalUser [user_id=" + user_id + ", user_account="
				+ user_account + ", user_avator=" + user_avator
				+ ", baby_nickname=" + baby_nickname + ", baby_avator="
				+ baby_avator + ", pregn_day=" + pregn_day + ", pregn_times="
				+ pregn_times + ", pregn_numbers=" + pregn_numbers + ", rank="
				+ rank + ", login_state=" + login_state + ", city=" + city + "]";
	}
	
}
