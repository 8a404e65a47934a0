package com.zentafen.smf.model.config.cert;

/**
 * Fully managed certificate commands: each one sends the user's account and password (or SMS
 * code) with it. thirdAuth has a third party check the password.
 */
public class SimpleCertMgrConfig extends CertMgrConfig {
	private final String userAccount;
	private final String userPwd;
	private String userAuthExt;
	private boolean thirdAuth;

	public SimpleCertMgrConfig(String authCode, String userAccount, String userPwd) {
		super(authCode);
		this.userAccount = userAccount;
		this.userPwd = userPwd;
	}

	public String getUserAccount() { return userAccount; }
	public String getUserPwd() { return userPwd; }
	public String getUserAuthExt() { return userAuthExt; }
	public void setAuthExt(String authExt) { this.userAuthExt = authExt; }
	public boolean isThirdAuth() { return thirdAuth; }
	public void setThirdAuth(boolean thirdAuth) { this.thirdAuth = thirdAuth; }
}
