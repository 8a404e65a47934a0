package com.zentafen.smf.constant;

/**
 * Log level of the SMF client. Written from its callers.
 */
public enum LogLevel {
	DEBUG,
	INFO,
	WARN,
	ERROR
}
