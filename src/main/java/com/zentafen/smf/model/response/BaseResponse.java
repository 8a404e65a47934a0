/*
 * Holds the code, message and detail message of an SMF operation for subclasses to extend; only
 * the code decides success.
 */
package com.zentafen.smf.model.response;

/**
 * Code and message of an SMF operation; code 0 is success.
 */
public class BaseResponse {
	private int code;
	private String msg;
	private String detailMsg;

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getDetailMsg() { return detailMsg; }
	public void setDetailMsg(String detailMsg) { this.detailMsg = detailMsg; }

	public boolean isSuccessful() {
		return code == 0;
	}

	/**
	 * Leaves detailMsg out; an unset msg prints as null, e.g. CertMgrResponse{code=0, msg='null'}.
	 */
	@Override
	public String toString() {
		return getClass().getSimpleName() + "{code=" + code + ", msg='" + msg + "'}";
	}
}
