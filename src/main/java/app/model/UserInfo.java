/*
 * Account record returned as the payload of the login and register endpoints. It holds mobile,
 * password, nick, app token, openId, two long time values, a reference and a user type. Every
 * field is private and has a plain getter and setter with no validation.
 */
package app.model;

public final class UserInfo {
	private String mobile;
	private String password;
	private String nick;
	private String appToken;
	private String openId;
	/**
	 * expireTime and vipTime stay 0 when the payload does not supply them.
	 */
	private long expireTime;
	/**
	 * vip到期时间
	 */
	private long vipTime;
	private String reference;
	private String userType;

	public UserInfo() {
	}

	/**
	 * Sets only mobile; every other field stays null or 0 until its setter is called.
	 */
	public UserInfo(String mobile) {
		this.mobile = mobile;
	}

	public String getAppToken() {
		return appToken;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNick() {
		return nick;
	}

	public String getOpenId() {
		return openId;
	}

	public String getPassword() {
		return password;
	}

	public String getReference() {
		return reference;
	}

	public String getUserType() {
		return userType;
	}

	public long getVipTime() {
		return vipTime;
	}

	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setVipTime(long vipTime) {
		this.vipTime = vipTime;
	}

}
