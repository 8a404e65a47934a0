package com.zentafen.smf.model.config.auth.initauth;

/**
 * First step of a password login at the certificate service: asks for the picture code of the
 * user.
 */
public class PwdInitAuthConfig {
	private final String userId;

	public PwdInitAuthConfig(String userId) {
		this.userId = userId;
	}

	public String getUserId() { return userId; }
}
