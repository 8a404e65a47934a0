package com.zentafen.smf.model.config.user;

import com.zentafen.smf.constant.LogLevel;

/**
 * Who uses the SMF client and where its services are: the certificate service (certServerUrl) and
 * the key service (sksServerUrl), with the timeout of a call in seconds.
 */
public class UserConfig {
	private final String userId;
	private String certServerUrl;
	private String sksServerUrl;
	private LogLevel logLevel = LogLevel.INFO;
	private int timeOut = 60;

	public UserConfig(String userId) {
		this.userId = userId;
	}

	public String getUserId() { return userId; }
	public String getCertServerUrl() { return certServerUrl; }
	public void setCertServerUrl(String certServerUrl) { this.certServerUrl = certServerUrl; }
	public String getSksServerUrl() { return sksServerUrl; }
	public void setSksServerUrl(String sksServerUrl) { this.sksServerUrl = sksServerUrl; }
	public LogLevel getLogLevel() { return logLevel; }
	public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }
	public int getTimeOut() { return timeOut; }
	public void setTimeOut(int timeOut) { this.timeOut = timeOut; }
}
