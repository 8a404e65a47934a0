package com.zentafen.smf.constant;

/**
 * Digest of a PKCS#7 signature: SM3 for an SM2 key, SHA-1 or SHA-256 otherwise.
 */
public enum DigestType {
	DIGEST_TYPE_SM3,
	DIGEST_TYPE_SHA1,
	DIGEST_TYPE_SHA256
}
