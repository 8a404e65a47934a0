package com.zentafen.smf.constant;

/**
 * Kind of certificate manager a CertMgrClient is: fully managed (every command carries the
 * user's credentials) or online (commands run in the session a login opened).
 */
public enum CertMgrType {
	CERT_MGR_SIMPLE,
	CERT_MGR_ONLINE
}
