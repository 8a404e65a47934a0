package com.zentafen.smf.model;

/**
 * What one SmfApi call gives back: its code and message, and the values that the call returns
 * (SSL handle, socket, peer address, received bytes, or the service's data).
 */
public class SmfApiResult {
	private int code;
	private String message;
	private byte[] sctx;
	private int socket;
	private String address;
	private byte[] receiveMsg;
	private String data;

	public SmfApiResult() {
	}

	public SmfApiResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public byte[] getSctx() { return sctx; }
	public void setSctx(byte[] sctx) { this.sctx = sctx; }
	public int getSocket() { return socket; }
	public void setSocket(int socket) { this.socket = socket; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public byte[] getReceiveMsg() { return receiveMsg; }
	public void setReceiveMsg(byte[] receiveMsg) { this.receiveMsg = receiveMsg; }
	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
}
