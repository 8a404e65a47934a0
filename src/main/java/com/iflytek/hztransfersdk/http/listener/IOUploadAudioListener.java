/*
 * Callbacks for an audio upload: progress as text, a BaseResponse on success, and an error number
 * and message on failure.
 */
package com.iflytek.hztransfersdk.http.listener;

import com.iflytek.hztransfersdk.http.response.BaseResponse;

public interface IOUploadAudioListener {
    void successResult(BaseResponse osResult);

    void progress(String progress);

    void errorResult(String errorNo,String errorMsg);
}
