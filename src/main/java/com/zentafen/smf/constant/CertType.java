package com.zentafen.smf.constant;

/**
 * Which of the user's certificates a call means: the signing one or the encryption one.
 */
public enum CertType {
	SIGN,
	ENC
}
