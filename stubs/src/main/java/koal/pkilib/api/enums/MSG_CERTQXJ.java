/*
 * Stand-in for koal.pkilib.api.enums.MSG_CERTQXJ from Koal's PKI SDK (no public artifact): the message
 * types of the certificate helper (service 5) requests. The numbers are the stand-in's own, in declaration order;
 * the vendor's values are not known, and the stand-in NativeAPI does not read them.
 */
package koal.pkilib.api.enums;

public enum MSG_CERTQXJ {
    MSG_CERTQXJ_GETPICTURECODE(1),
    MSG_CERTQXJ_GETSMSCODE(2),
    MSG_CERTQXJ_USERPWDLOGIN(3),
    MSG_CERTQXJ_USERSMSLOGIN(4),
    MSG_CERTQXJ_REGISTEDEVICE(5),
    MSG_CERTQXJ_REGISTETERMINAL(6),
    MSG_CERTQXJ_ISSURECERT(7),
    MSG_CERTQXJ_UPDATECERT(8),
    MSG_CERTQXJ_INVOKECERT(9);

    private final int type;

    MSG_CERTQXJ(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
