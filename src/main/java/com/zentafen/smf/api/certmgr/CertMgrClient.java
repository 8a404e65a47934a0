package com.zentafen.smf.api.certmgr;

/**
 * Client of the certificate manager. ctx is the context of the managed certificate that the SSL
 * client hands to the SSL layer; it stays null until a certificate is in use.
 */
public class CertMgrClient {
	private byte[] ctx;

	public byte[] getCtx() {
		return ctx;
	}
}
