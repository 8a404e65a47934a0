package torrirex;

import java.io.InputStream;

/** One-time password (TOTP) binding and checks. */
public interface OtpApi {
    ApiResult<String> checkBind(String userName);

    ApiResult<String> genKey(String userName);

    /** The QR code picture of a key; null when it can't be had. The caller closes it. */
    InputStream qrImage(String key);

    ApiResult<String> unbind(OtpUnbindRequest request);

    ApiResult<String> verify(String userName, String code, String key);
}
