/*
 * Turns a failed request's Throwable into a BaseResponse with code "-1" and a description, then
 * hands it to the listener's errorResult. Callers therefore see network failures through the same
 * callback as server-side error codes. TransferSDKHelper passes a new instance as the error
 * consumer of each request it subscribes to.
 */
package com.iflytek.hztransfersdk.http.response;

import com.iflytek.hztransfersdk.http.listener.IOResultListener;

import torrirex.ThrowingConsumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * T only sets the payload type of the responses built here; their payload is null in every branch.
 */
public class ErrorFilter<T> implements ThrowingConsumer<Throwable> {

    private IOResultListener ioResultListener;

    public ErrorFilter(IOResultListener ioResultListener) {
        this.ioResultListener = ioResultListener;
    }

    @Override
    public void accept(Throwable e) {
        // Read only when e is not null, and used only by the fallback branch for types not listed
        // below.
        String msg = null;
        if (e != null) {
            msg = e.getMessage();
        }
        // Known types get fixed text: HTTP errors, refused connections and missing routes all
        // become "其他错误" (other error), while timeouts, unknown hosts and TLS handshake failures
        // get their own messages.
        if (e instanceof HttpException) {
            ioResultListener.errorResult(new BaseResponse<T>("-1", "其他错误", null));
        } else if (e instanceof SocketTimeoutException) {
            ioResultListener.errorResult(new BaseResponse<T>("-1", "网络超时", null));
        } else if (e instanceof ConnectException) {
            ioResultListener.errorResult(new BaseResponse<T>("-1", "其他错误", null));
        } else if (e instanceof UnknownHostException) {
            ioResultListener.errorResult(new BaseResponse<T>("-1", "网络状态不佳", null));
        } else if (e instanceof NoRouteToHostException) {
            ioResultListener.errorResult(new BaseResponse<T>("-1", "其他错误", null));
        } else if (e instanceof SSLHandshakeException) {
            ioResultListener.errorResult(new BaseResponse<T>("-1", "证书错误", null));
        } else if (e != null) {
            // Any other exception passes its own message through, which is null if the exception
            // was created without one.
            ioResultListener.errorResult(new BaseResponse<T>("-1", msg, null));
        } else {
            // A null Throwable still produces a callback, with the generic text.
            ioResultListener.errorResult(new BaseResponse<T>("-1", "其他错误", null));
        }
    }
}
