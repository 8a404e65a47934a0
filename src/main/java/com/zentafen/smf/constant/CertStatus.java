package com.zentafen.smf.constant;

/**
 * State of the user's certificate, on the device or at the certificate service; getStatus is the
 * number handed to the screens.
 */
public enum CertStatus {
	NO_CERT(0),
	VALID(1),
	REVOKED(2);

	private final int status;

	CertStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
