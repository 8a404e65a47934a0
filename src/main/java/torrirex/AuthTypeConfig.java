package torrirex;

/**
 * How one authentication type is set up on the server: its display name, whether it is on, and
 * its input rules.
 */
public class AuthTypeConfig {
    private String name;
    private boolean enabled;
    private boolean encrypt;
    private String algorithm;
    private boolean pictureParmaVerify;
    /** The server's key (hex) for the RSA and SM2 algorithms. */
    private String publicKey;

    public AuthTypeConfig() {
    }

    public AuthTypeConfig(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public boolean isPictureParmaVerify() {
        return pictureParmaVerify;
    }

    public void setPictureParmaVerify(boolean pictureParmaVerify) {
        this.pictureParmaVerify = pictureParmaVerify;
    }
}
