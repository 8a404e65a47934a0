/*
 * Stand-in for koal.pkilib.api.request, the request record of Koal's PKI native library (pkiLib,
 * a JNI SDK for USB keys and soft certificate stores, with no public artifact). The app's
 * PkiRequest extends it and reads the fields directly.
 */
package koal.pkilib.api;

public class request {
    protected int reqid;
    protected int msgType;
    protected int version;
    protected long extend;
    protected String jsonBody;

    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setExtend(long extend) {
        this.extend = extend;
    }

    public void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }
}
