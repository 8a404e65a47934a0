/*
 * Gives each result of the SMF client a fixed int code and a Chinese message, which toException
 * carries into an SmfException.
 */
package com.zentafen.smf.constant;

import com.zentafen.smf.exception.SmfException;

/**
 * Result codes of the SMF client. 0 is success; the others are the failures its callers test for.
 */
public enum ErrorCode {
	/**
	 * Code 0 matches BaseResponse.isSuccessful, which treats only 0 as success.
	 */
	SUCCESS(0, "成功"),
	ERROR_USER_NOT_LOGIN(0x0B000001, "用户未登录"),
	SMF_USER_OR_PASS_ERROR(0x0B000002, "用户名或口令错误"),
	SMF_TOKEN_VERIFY_FAILED(0x0B000003, "令牌校验失败"),
	SMF_CERT_NOT_FOUND(0x0B000004, "证书不存在"),
	SMF_PIN_ERROR(0x0B000005, "PIN 码错误"),
	SMF_SIGN_ERROR(0x0B000006, "签名失败"),
	SMF_SERVER_CONNECT_ERROR(0x0B000010, "连接服务器失败"),
	SMF_SERVER_RESPONSE_TIMEOUT(0x0B000011, "服务器响应超时"),
	SMF_SERVER_RESPONSE_ERROR(0x0B000012, "服务器响应有误"),
	SMF_NOT_INIT(0x0B000020, "尚未初始化");

	private final int code;
	private final String message;

	ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Builds a new exception on each call; its getCode returns this constant's code, and a null
	 * cause is allowed.
	 */
	public SmfException toException(Throwable cause) {
		return new SmfException(code, message, cause);
	}
}
