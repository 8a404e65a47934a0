/*
 * Stand-in for koal.pkilib.api.enums.MSG_ENROLL from Koal's PKI SDK (no public artifact): the message
 * types of the enrollment (service 1) requests. The numbers are the stand-in's own, in declaration order;
 * the vendor's values are not known, and the stand-in NativeAPI does not read them.
 */
package koal.pkilib.api.enums;

public enum MSG_ENROLL {
    MSG_ENROLL_KEYPAIR(1),
    MSG_ENROLL_MKP10(2),
    MSG_ENROLL_IMPORTPFX2SKFILE(3);

    private final int type;

    MSG_ENROLL(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
