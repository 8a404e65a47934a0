package com.zentafen.smf.exception;

/**
 * A failed SMF call, with its result code.
 */
public class SmfException extends Exception {
	private final int code;

	public SmfException(int code, String message) {
		super(message);
		this.code = code;
	}

	public SmfException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
