package com.zentafen.smf.model.config.auth.initauth;

/**
 * First step of an SMS login at the certificate service: has a code sent to the phone number.
 */
public class SmInitAuthConfig {
	private final String phoneNumber;

	public SmInitAuthConfig(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneNumber() { return phoneNumber; }
}
