/*
 * Stand-in for koal.pkilib.api.response, the response record that Koal's PKI native library
 * (pkiLib, JNI, no public artifact) fills in. The app's PkiResponse extends it; callers read
 * jsonBody, errCode and isSuccess. Here isSuccess means errCode 0 (PkiResponse overrides it with
 * the native call's own result).
 */
package koal.pkilib.api;

public class response {
    protected int respid;
    protected int msgType;
    protected int version;
    protected int errCode;
    protected long extend;
    protected String jsonBody;

    public String getJsonBody() {
        return jsonBody;
    }

    public int getErrCode() {
        return errCode;
    }

    public boolean isSuccess() {
        return errCode == 0;
    }
}
