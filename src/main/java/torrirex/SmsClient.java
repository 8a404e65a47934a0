package torrirex;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the IM server to send a log-in code by SMS (SmsLoginViewModel); the log-in that follows
 * sends the code as the password "SMS:code".
 */
public class SmsClient {

    private SmsClient() {
    }

    /** Sends a code to mobile. */
    public static void requestSmsCode(String mobile, ResponseCallback responseCallback) {
        requestSmsCode(mobile, null, null, responseCallback);
    }

    /** Sends a code to mobile (or "RXX:" and the RSA-encrypted number), with the picture check's answer and key when given. */
    public static void requestSmsCode(String mobile, String verifyCode, String verifyCodeKey, ResponseCallback responseCallback) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        if (verifyCode != null) {
            body.put("verifyCode", verifyCode);
        }
        if (verifyCodeKey != null) {
            body.put("verifyCodeKey", verifyCodeKey);
        }
        DdHttpClient.post(DdHttpClient.getImServer() + "/api/login/sendSmsCode", body, responseCallback);
    }
}
