/*
 * Thin layer over native SSL calls through smfApi. It keeps one SSL session handle and one
 * template response that carries the context and the handle. sslNew must run first to create the
 * handle; every later call passes it to the native side. Calls that set up state, creating the
 * session or connecting, change and return the shared response. The others work on a clone, so a
 * single send, receive or query result does not leak into later calls.
 */
package com.zentafen.smf.api.ssl;

import com.zentafen.smf.api.AbstractSmfApi;
import com.zentafen.smf.model.SmfApiResult;
import com.zentafen.smf.model.response.ssl.SslResponse;

class SslApi extends AbstractSmfApi<SslResponse> {

	/**
	 * Shared template: it holds the ctx set by init and the sctx set by sslNew, and each clone
	 * starts from these.
	 */
	protected SslResponse response = new SslResponse();
	/**
	 * Stays null until sslNew succeeds, so any call made before that passes null to the native
	 * layer.
	 */
	private byte[] sctx = null;

	public SslApi() {

	}

	/**
	 * The same ctx goes both to smfApi and into the template response, so it appears in every
	 * later response.
	 */
	public void init(byte[] ctx) {
		smfApi.setCtx(ctx);
		this.response.setCtx(ctx);
	}

	/**
	 * Works on a clone, so its result code leaves the shared response untouched.
	 */
	public SslResponse sslClearSession() {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslClearSession(sctx);
		updateResponse(r, rsp);
		return rsp;
	}

	/**
	 * The socket is fetched only after a successful connect and stored only if that fetch also
	 * succeeds; both steps overwrite the shared response's code.
	 */
	public SslResponse sslConnect(String ip, int port, int connect_timeout) {
		SmfApiResult r = smfApi.sslConnect(sctx, ip, port, connect_timeout);
		updateResponse(r, response);
		if (response.isSuccessful()) {
			r = smfApi.sslGetSocket(sctx);
			updateResponse(r, response);
			if (response.isSuccessful()) {
				response.setSocket(r.getSocket());
			}
		}
		return response;
	}

	/**
	 * Same two-step connect-then-fetch-socket sequence as sslConnect, on an existing descriptor.
	 */
	public SslResponse sslConnectAsynSocket(int fd) {
		SmfApiResult r = smfApi.sslConnectAsynSocket(sctx, fd);
		updateResponse(r, response);
		if (response.isSuccessful()) {
			r = smfApi.sslGetSocket(sctx);
			updateResponse(r, response);
			if (response.isSuccessful()) {
				response.setSocket(r.getSocket());
			}
		}
		return response;
	}

	public SslResponse sslConnectSynSocket(int fd) {
		SmfApiResult r = smfApi.sslConnectSynSocket(sctx, fd);
		updateResponse(r, response);
		if (response.isSuccessful()) {
			r = smfApi.sslGetSocket(sctx);
			updateResponse(r, response);
			if (response.isSuccessful()) {
				response.setSocket(r.getSocket());
			}
		}
		return response;
	}

	public SslResponse sslFree() {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslFree(sctx);
		updateResponse(r, rsp);
		return rsp;
	}

	public SslResponse sslGetClientAddress() {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslGetClientAddress(sctx);
		updateResponse(r, rsp);
		// The address is copied only when the code is exactly 0.
		if (rsp.getCode() == 0) {
			rsp.setAddress(r.getAddress());
		}
		return rsp;
	}

	public SslResponse sslGetSocket() {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslGetSocket(sctx);
		updateResponse(r, rsp);
		if (rsp.getCode() == 0) {
			rsp.setSocket(r.getSocket());
		}
		return rsp;
	}

	/**
	 * On success the handle is stored both in the field that later calls use and in the template
	 * response.
	 */
	public SslResponse sslNew() {
		SmfApiResult r = smfApi.sslNew();
		updateResponse(r, response);
		if (response.getCode() == 0) {
			sctx = r.getSctx();
			response.setSctx(r.getSctx());
		}
		return response;
	}

	public SslResponse sslPending() {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslPending(sctx);
		// Copies the raw code without updateResponse; a non-negative code passes through as is,
		// and the message is set only for negative codes.
		rsp.setCode(r.getCode());
		if (r.getCode() < 0) {
			rsp.setMsg(r.getMessage());
		}
		return rsp;
	}

	public SslResponse sslRecv() {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslRecv(sctx);
		updateResponse(r, rsp);
		if (rsp.getCode() == 0) {
			rsp.setReceiveMsg(r.getReceiveMsg());
		}
		return rsp;
	}

	public SslResponse sslSend(byte[] bufs) {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslSend(sctx, bufs);
		updateResponse(r, rsp);
		return rsp;
	}

	public SslResponse sslSetSocket(int fd) {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslSetSocket(sctx, fd);
		updateResponse(r, rsp);
		return rsp;
	}

	public SslResponse sslShutdown() {
		SslResponse rsp = response.clone();
		SmfApiResult r = smfApi.sslShutdown(sctx);
		updateResponse(r, rsp);
		return rsp;
	}

	/**
	 * Same as sslNew, but through sslNewEx with the async flag.
	 */
	public SslResponse sslNew(boolean asynFlag) {
		SmfApiResult r = smfApi.sslNewEx(asynFlag);
		updateResponse(r, response);
		if (response.getCode() == 0) {
			sctx = r.getSctx();
			response.setSctx(r.getSctx());
		}
		return response;
	}
}
