/*
 * Holds the user id and SMS code of the second step of an SMS login; both are fixed at
 * construction.
 */
package com.zentafen.smf.model.config.auth.doauth;

/**
 * SMS code login at the certificate service.
 */
public class SmDoAuthConfig {
	private final String userId;
	private final String smsCode;

	public SmDoAuthConfig(String userId, String smsCode) {
		this.userId = userId;
		this.smsCode = smsCode;
	}

	public String getUserId() { return userId; }
	public String getSmsCode() { return smsCode; }
}
