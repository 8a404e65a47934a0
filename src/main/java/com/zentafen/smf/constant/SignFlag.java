package com.zentafen.smf.constant;

/**
 * What a PKCS#7 signature carries besides the signature: here the signed data and the signer's
 * certificate.
 */
public enum SignFlag {
	ATTACH_DATA_AND_CERT
}
