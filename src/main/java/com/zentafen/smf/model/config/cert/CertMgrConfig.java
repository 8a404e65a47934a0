package com.zentafen.smf.model.config.cert;

import com.zentafen.smf.constant.CertOption;

/**
 * What every certificate manager command carries: the authorization code and the certificate PIN,
 * and for CertMgrClient.certMgr the command itself (certOption). The authorization code that a
 * config is made with is the certificate's PIN (the PIN of the certificate issued, extended, revoked
 * or set anew), and is sent as the PIN unless setPin sets another.
 */
public class CertMgrConfig {
	private String authCode;
	private String pin;
	private CertOption certOption;
	private String[] certIds;

	public CertMgrConfig(String authCode) {
		this.authCode = authCode;
		this.pin = authCode;
	}

	public CertMgrConfig(CertOption certOption) {
		this.certOption = certOption;
	}

	public String getAuthCode() { return authCode; }
	public void setAuthCode(String authCode) { this.authCode = authCode; }
	public String getPin() { return pin; }
	public void setPin(String pin) { this.pin = pin; }
	public CertOption getCertOption() { return certOption; }
	public void setCertOption(CertOption certOption) { this.certOption = certOption; }
	/** The certificates that a revoke-by-ids command names. */
	public String[] getCertIds() { return certIds; }
	public void setCertIds(String[] certIds) { this.certIds = certIds; }
}
