package com.zentafen.kzt.ssologin.callback;

/**
 * Stages of a download that KztCallback.onStateChange reports.
 */
public enum DownloadState {
    START,
    DOWNLOADING,
    SUCCESS,
    FAIL
}
