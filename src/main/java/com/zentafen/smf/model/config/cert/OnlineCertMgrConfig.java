package com.zentafen.smf.model.config.cert;

/**
 * A certificate command within the session that a login opened: only the authorization code goes
 * with it.
 */
public class OnlineCertMgrConfig extends CertMgrConfig {
	public OnlineCertMgrConfig(String authCode) {
		super(authCode);
	}
}
