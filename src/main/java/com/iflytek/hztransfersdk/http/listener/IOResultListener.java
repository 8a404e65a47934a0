/*
 * Callback pair for a request outcome, where both success and error deliver a BaseResponse.
 */
package com.iflytek.hztransfersdk.http.listener;

import com.iflytek.hztransfersdk.http.response.BaseResponse;

public interface IOResultListener {
    void successResult(BaseResponse osResult);

    void errorResult(BaseResponse osResult);
}
