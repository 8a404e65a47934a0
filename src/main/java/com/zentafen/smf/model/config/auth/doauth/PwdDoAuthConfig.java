package com.zentafen.smf.model.config.auth.doauth;

/**
 * Password login at the certificate service, with the picture code; thirdAuth has a third party
 * check the password.
 */
public class PwdDoAuthConfig {
	private final String userId;
	private final String password;
	private final String pictureCode;
	private boolean thirdAuth;

	public PwdDoAuthConfig(String userId, String password, String pictureCode) {
		this.userId = userId;
		this.password = password;
		this.pictureCode = pictureCode;
	}

	public String getUserId() { return userId; }
	public String getPassword() { return password; }
	public String getPictureCode() { return pictureCode; }
	public boolean isThirdAuth() { return thirdAuth; }
	public void setThirdAuth(boolean thirdAuth) { this.thirdAuth = thirdAuth; }
}
