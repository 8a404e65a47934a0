package com.zentafen.smf.constant;

/**
 * Log level of the SMF client.
 */
public enum LogLevel {
	DEBUG,
	INFO,
	WARN,
	ERROR
}
