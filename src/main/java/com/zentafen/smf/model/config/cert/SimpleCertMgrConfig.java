package com.zentafen.smf.model.config.cert;

import com.zentafen.smf.constant.AuthType;

/**
 * Fully managed certificate commands: each one sends the user's account and password (or SMS
 * code) with it. thirdAuth has a third party check the password.
 */
public class SimpleCertMgrConfig extends CertMgrConfig {
	private final String userAccount;
	private final String userPwd;
	private String userAuthExt;
	private boolean thirdAuth;
	private AuthType authType;
	private String certId;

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
	/** The way set, else password (checked by a third party when thirdAuth is set). */
	public AuthType getAuthType() { return authType != null ? authType : thirdAuth ? AuthType.PWD_THIRD : AuthType.PWD; }
	public void setAuthType(AuthType authType) { this.authType = authType; }
	/** The certificate that a revoke-by-id command names. */
	public String getCertId() { return certId; }
	public void setCertId(String certId) { this.certId = certId; }
}
