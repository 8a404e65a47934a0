package com.zentafen.smf.model.response.cert;

import com.zentafen.smf.model.response.BaseResponse;

/**
 * Result of a certificate manager command; data is what the service answered (for example the
 * issued certificate, or the list of endpoints).
 */
public class CertMgrResponse extends BaseResponse {
	private String data;

	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
}
