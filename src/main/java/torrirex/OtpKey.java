package torrirex;

/**
 * A new OTP binding: the secret, its account name and the QR image (Base64) to scan.
 */
public class OtpKey {
    private String userName;
    private String otpSecret;
    private String otpQrImage;

    public String getUserName() {
        return userName;
    }

    public String getOtpSecret() {
        return otpSecret;
    }

    public String getOtpQrImage() {
        return otpQrImage;
    }
}
