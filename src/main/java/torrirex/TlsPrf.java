/*
 * Maps the integer codes 0 and 1 to their constant names, with other codes giving "UNKNOWN";
 * getText appends the code, so 1 gives "tls_prf_sm3(1)".
 */
package torrirex;

public class TlsPrf {
    public static final int tls_prf_legacy = 0;
    public static final int tls_prf_sm3 = 1;

    public static String getName(int key) {
        if (key == 0) {
            return "tls_prf_legacy";
        }
        return key != 1 ? "UNKNOWN" : "tls_prf_sm3";
    }

    public static String getText(int key) {
        return getName(key) + "(" + key + ")";
    }
}
