package com.zentafen.sdk.fido;

import android.app.Activity;
import android.content.Context;

import torrirex.ApiResult;
import torrirex.LoginResult;
import torrirex.SsoApiService;

/**
 * FIDO UAF sign-on: registers, removes and uses this device's authenticator with the sign-on
 * server. The UAF authenticator itself is outside code that this build does not have, so every
 * call answers through its callback with a failed result saying no authenticator is available.
 */
public class FidoManager {

    /** Result code of a call made when the device has no FIDO authenticator. */
    public static final String ERROR_NO_AUTHENTICATOR = "FIDO_NO_AUTHENTICATOR";

    /** The outcome of one FIDO call: cancelled by the user, or a result (success or failure). */
    public interface Callback<T> {
        void onCancel();

        void onSuccess(ApiResult<T> result);
    }

    private final Context context;
    private final SsoApiService api;

    public FidoManager(Context context, SsoApiService api) {
        this.context = context;
        this.api = api;
    }

    /** Signs on with the device's authenticator; the server's answer is a LoginResult. */
    public void authenticate(Activity activity, Callback<LoginResult> callback) {
        callback.onSuccess(noAuthenticator());
    }

    /** Registers the device's authenticator for userName. */
    public void register(Activity activity, String userName, Callback<String> callback) {
        callback.onSuccess(noAuthenticator());
    }

    /** Removes the device's authenticator from the server. */
    public void unregister(Activity activity, Callback callback) {
        callback.onSuccess(noAuthenticator());
    }

    private static <T> ApiResult<T> noAuthenticator() {
        return new ApiResult<>(ERROR_NO_AUTHENTICATOR, "本设备没有可用的FIDO认证器");
    }
}
