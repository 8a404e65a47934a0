/*
 * Generic callback: implementers must handle success with a result of type T, and failure with
 * message and exception text. State and progress hooks default to debug logging.
 */
package com.zentafen.kzt.ssologin.callback;

import torrirex.LogUtil;

/**
 * =============================================================================
 * Description: 通用回调
 * =============================================================================
 **/
public interface KztCallback<T> {

    public enum DownloadState {
        PENDING,//等待中
        RUNNING,//下载中
        PAUSE,//暂停
        DONE;//完成
    }


    void onSuccess(T res);

    void onFail(String msg, String exception);


    default void onStateChange(DownloadState state) {
        // Calls toString on state, so a null state would throw here unless overridden.
        LogUtil.debug("state = " + state.toString());
    }

    default void onProgress(int progress) {
        LogUtil.debug("progress = " + progress);
    }

}
