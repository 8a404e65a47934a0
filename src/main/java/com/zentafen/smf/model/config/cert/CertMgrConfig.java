package com.zentafen.smf.model.config.cert;

/**
 * What every certificate manager command carries: the authorization code and the certificate PIN.
 */
public class CertMgrConfig {
	private String authCode;
	private String pin;

	public CertMgrConfig(String authCode) {
		this.authCode = authCode;
	}

	public String getAuthCode() { return authCode; }
	public void setAuthCode(String authCode) { this.authCode = authCode; }
	public String getPin() { return pin; }
	public void setPin(String pin) { this.pin = pin; }
}
