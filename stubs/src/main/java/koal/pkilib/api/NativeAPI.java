/*
 * Stand-in for koal.pkilib.api.NativeAPI, the JNI entry points of Koal's PKI native library
 * (pkiLib: USB keys and soft certificate stores behind a local PKI service; no public artifact).
 * The library and the devices behind it are not rebuilt. It answers as a machine with no key
 * device attached: the library loads and unloads (Init, LogOut, Uninit succeed), but Login has no
 * device to log in to and fails, and requestSync returns false and sets the response's errCode to
 * ERR_NO_DEVICE, with no JSON body.
 */
package koal.pkilib.api;

public class NativeAPI {

    /** errCode of every request: no PKI device found. */
    public static final int ERR_NO_DEVICE = 0x0A000023;

    public NativeAPI() {
    }

    public boolean Init(String configPath) {
        return true;
    }

    public boolean Login(String userPin, String sopPin, String serialNumber) {
        return false;
    }

    public boolean LogOut() {
        return true;
    }

    public boolean Uninit() {
        return true;
    }

    public boolean requestSync(int service, request req, response resp) {
        if (resp != null) {
            resp.respid = req != null ? req.reqid : 0;
            resp.msgType = req != null ? req.msgType : 0;
            resp.version = req != null ? req.version : 0;
            resp.extend = req != null ? req.extend : 0L;
            resp.errCode = ERR_NO_DEVICE;
            resp.jsonBody = null;
        }
        return false;
    }
}
