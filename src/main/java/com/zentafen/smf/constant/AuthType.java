package com.zentafen.smf.constant;

/**
 * How the user proves who they are to the certificate service: password, password checked by a
 * third party, or SMS code.
 */
public enum AuthType {
	PWD,
	PWD_THIRD,
	SM
}
