package com.zentafen.smf.constant;

/**
 * Commands of the certificate manager, as sent to the certificate service.
 */
public enum CertMgrCmdType {
	INIT_AUTH,
	ENROLL_CERT,
	DELAY_CERT,
	REVOKE_CERT,
	UNLOCK_CERT,
	QUERY_ALL_ENDPOINT,
	REVOKE_CERT_BY_CID,
	UPDATE_ALIAS
}
