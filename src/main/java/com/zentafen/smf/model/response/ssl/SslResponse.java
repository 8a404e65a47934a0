package com.zentafen.smf.model.response.ssl;

import com.zentafen.smf.model.response.BaseResponse;

/**
 * Result of an SMF SSL call: the SSL handle and certificate context it works on, its socket, the
 * peer address and the bytes received.
 */
public class SslResponse extends BaseResponse implements Cloneable {
	private byte[] ctx;
	private byte[] sctx;
	private int socket;
	private String address;
	private byte[] receiveMsg;

	public byte[] getCtx() { return ctx; }
	public void setCtx(byte[] ctx) { this.ctx = ctx; }
	public byte[] getSctx() { return sctx; }
	public void setSctx(byte[] sctx) { this.sctx = sctx; }
	public int getSocket() { return socket; }
	public void setSocket(int socket) { this.socket = socket; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public byte[] getReceiveMsg() { return receiveMsg; }
	public void setReceiveMsg(byte[] receiveMsg) { this.receiveMsg = receiveMsg; }

	/** A copy with the same handles, whose code and data can change without touching this one. */
	@Override
	public SslResponse clone() {
		try {
			return (SslResponse) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
