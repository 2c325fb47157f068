/*
 * Keeps one process-wide login record: login flag, user name and id, session token, a unique
 * verification value, last login time and a sync flag. getInstance creates the object lazily on
 * its first call and returns that same object on every later call. Because all callers share it, a
 * value set through one reference is seen by every other.
 */
package com.mivaro.fetal_music.model;

/**
 * 用户登录会话（单例）
 */
public class ClientSession {

	private boolean isLogin;
	private String username;
	private String synsFlag;
	private String sourceid;
	private String userid;
	private String usersession;
	private String unique;// 身份验证的唯一参数
	private String lastLoginTime;// 上次登录时间戳
	private String os;// 操作系统
	private String osversion;// 操作系统版本
	private String udid;// 设备唯一标识
	private String appkey;// 应用标识
	private String appversion;// 应用版本号
	private String ver; // 版本

	/**
	 * Null until the first getInstance call; the private constructor makes getInstance the only
	 * way to get an object.
	 */
	private static ClientSession clientSession = null;

	private ClientSession() {
	}

	public static ClientSession getInstance() {
		if (clientSession == null)
			clientSession = new ClientSession();
		return clientSession;
	}

	/**
	 * isLogin starts false, so a fresh session reports logged out until setIsLogin(true) is
	 * called.
	 */
	public boolean getIsLogin() {
		return isLogin;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getSynsFlag() {
		return synsFlag;
	}

	public String getUnique() {
		return unique;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getUsersession() {
		return usersession;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setSynsFlag(String synsFlag) {
		this.synsFlag = synsFlag;
	}

	public void setUnique(String unique) {
		this.unique = unique;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsersession(String usersession) {
		this.usersession = usersession;
	}

}
