/*
 * Stand-in for koal.pkilib.api.enums.MSG_SIGNX from Koal's PKI SDK (no public artifact): the message
 * types of the signing (service 2) requests. The numbers are the stand-in's own, in declaration order;
 * the vendor's values are not known, and the stand-in NativeAPI does not read them.
 */
package koal.pkilib.api.enums;

public enum MSG_SIGNX {
    MSG_SIGNX_SIGNDATA(1),
    MSG_SIGNX_VERIFYSIGN(2),
    MSG_SIGNX_SIGNP7(3),
    MSG_SIGNX_VERIFYSIGNP7(4),
    MSG_SIGNX_ENVELOPEENC(5),
    MSG_SIGNX_ENVELOPEDEC(6),
    MSG_SIGNX_PARSECERT(7);

    private final int type;

    MSG_SIGNX(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
