package com.zentafen.smf.constant;

/**
 * What a certificate manager command (CertMgrClient.certMgr) does with the user's certificate.
 */
public enum CertOption {
	CERTMGR_CERT_FASTAUTH,
	CERTMGR_CERT_ENROLL,
	CERTMGR_CERT_DELAY,
	CERTMGR_CERT_REVOKE,
	CERTMGR_CERT_REVOKE_BY_CID,
	CERTMGR_CERT_REVOKE_BY_CIDS,
	CERTMGR_CERT_UNLOCK,
	CERTMGR_QUERY_CERT_ALLENDPOINT
}
