/*
 * Runs each OTP operation in the same two steps: build the Retrofit call from AuthnApi, then hand
 * it with a label to the shared RetrofitManager. The manager runs the call and turns the reply
 * into an ApiResult<String>, or into a raw stream for the QR picture.
 */
package torrirex;

import java.io.InputStream;

/** OtpApi over the authentication center's REST calls (AuthnApi). */
public class OtpApiImpl implements OtpApi {
    private final RetrofitManager manager = RetrofitManager.getInstance();
    /**
     * Needs manager to be assigned first, which holds because field initialisers run in
     * declaration order.
     */
    private final AuthnApi api = manager.getAuthnApi();

    @Override
    public ApiResult<String> checkBind(String userName) {
        return manager.parseResponse("otpCheckBind", api.otpCheckBind(userName));
    }

    @Override
    public ApiResult<String> genKey(String userName) {
        return manager.parseResponse("otpGenKey", api.otpGenKey(userName));
    }

    @Override
    public InputStream qrImage(String key) {
        return manager.executeForStream("otpQrImage", api.otpQrImage(key));
    }

    @Override
    public ApiResult<String> unbind(OtpUnbindRequest request) {
        return manager.parseResponse("otpUnbind", api.otpUnbind(request));
    }

    @Override
    public ApiResult<String> verify(String userName, String code, String key) {
        return manager.parseResponse("otpVerify", api.otpVerify(userName, code, key));
    }
}
