package com.zentafen.smf.model.response.cert;

import com.zentafen.smf.constant.CertStatus;

import com.zentafen.smf.model.response.BaseResponse;

/**
 * Result of a certificate manager command; data is what the service answered (for example the
 * issued certificate, or the list of endpoints). Key operations fill signedMsg (Base64 text of a
 * signature) and signCert/encCert (Base64 DER of the certificate).
 */
public class CertMgrResponse extends BaseResponse {
	private String data;
	private byte[] signedMsg;
	private String signCert;
	private String encCert;
	private byte[] authResp;
	private byte[] certList;
	private CertStatus certStatus;

	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
	public byte[] getSignedMsg() { return signedMsg; }
	public void setSignedMsg(byte[] signedMsg) { this.signedMsg = signedMsg; }
	public String getSignCert() { return signCert; }
	public void setSignCert(String signCert) { this.signCert = signCert; }
	public String getEncCert() { return encCert; }
	public void setEncCert(String encCert) { this.encCert = encCert; }
	/** What the service answered to the first step of a login (picture code, SMS request). */
	public byte[] getAuthResp() { return authResp; }
	public void setAuthResp(byte[] authResp) { this.authResp = authResp; }
	/** The certificates listed, as JSON text in UTF-8. */
	public byte[] getCertList() { return certList; }
	public void setCertList(byte[] certList) { this.certList = certList; }
	public CertStatus getCertStatus() { return certStatus; }
	public void setCertStatus(CertStatus certStatus) { this.certStatus = certStatus; }
}
