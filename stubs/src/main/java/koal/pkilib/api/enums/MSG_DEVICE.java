/*
 * Stand-in for koal.pkilib.api.enums.MSG_DEVICE from Koal's PKI SDK (no public artifact): the message
 * types of the device (service 3) requests. The numbers are the stand-in's own, in declaration order;
 * the vendor's values are not known, and the stand-in NativeAPI does not read them.
 */
package koal.pkilib.api.enums;

public enum MSG_DEVICE {
    MSG_DEVICE_GETDEVICES(1),
    MSG_DEVICE_GETDEVINFO(2),
    MSG_DEVICE_SETDEVLABLE(3),
    MSG_DEVICE_DEVAUTH(4),
    MSG_DEVICE_GETAPPLIST(5),
    MSG_DEVICE_CREATEAPP(6),
    MSG_DEVICE_DELAPP(7),
    MSG_DEVICE_GETPININFO(8),
    MSG_DEVICE_VERIFYPIN(9),
    MSG_DEVICE_GETCONTAINERS(10),
    MSG_DEVICE_CREATECONTAINER(11),
    MSG_DEVICE_DELCONTAINER(12),
    MSG_DEVICE_GETCONTAINERTYPE(13),
    MSG_DEVICE_EXPORTCERTIFICATE(14),
    MSG_DEVICE_EXPORTPUBLICKEY(15),
    MSG_DEVICE_GETALLCERT(16);

    private final int type;

    MSG_DEVICE(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
