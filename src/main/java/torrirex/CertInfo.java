/*
 * A mutable record that the device layer fills through setters and the certificate screens read
 * back. The two DN setters wrap their string in a new DName. Both DN fields start as DName(""), so
 * getSubjectName and getIssuerName never return null and getCN can be called at once. Every other
 * field stays null or false until set.
 */
package torrirex;

import java.util.Objects;

/**
 * A certificate held on a certificate device: its serial number, type and names, its validity and
 * where it lives (device, application, container). Two are equal when their serial numbers and
 * containers are.
 */
public class CertInfo {
    private String sn;
    private String certType;
    private String containerName;
    private String devID;
    private String devName;
    private String appName;
    private String actionDate;
    private String validDate;
    private DName subjectName = new DName("");
    private DName issuerName = new DName("");
    private String subjectId;
    private boolean sm2Cert;
    private boolean signCert;

    public String getSN() {
        return sn;
    }

    public void setSN(String sn) {
        this.sn = sn;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getDevID() {
        return devID;
    }

    public void setDevID(String devID) {
        this.devID = devID;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** Start of validity, "yyyy-MM-dd HH:mm:ss". */
    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    /** End of validity, "yyyy-MM-dd HH:mm:ss". */
    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public DName getSubjectName() {
        return subjectName;
    }

    /**
     * A null dn is stored as "" by DName, so getCN then gives "".
     */
    public void setSubjectName(String dn) {
        this.subjectName = new DName(dn);
    }

    public DName getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String dn) {
        this.issuerName = new DName(dn);
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public boolean isSM2Cert() {
        return sm2Cert;
    }

    public void setSM2Cert(boolean sm2Cert) {
        this.sm2Cert = sm2Cert;
    }

    public boolean isSignCert() {
        return signCert;
    }

    public void setSignCert(boolean signCert) {
        this.signCert = signCert;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CertInfo)) {
            return false;
        }
        CertInfo other = (CertInfo) o;
        // Objects.equals treats two nulls as equal. Two certificates with the same serial number
        // in different containers are therefore distinct, while names, dates and flags play no
        // part.
        return Objects.equals(sn, other.sn) && Objects.equals(containerName, other.containerName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal certificates fall in the same
        // hash bucket.
        return Objects.hash(sn, containerName);
    }

    /** A distinguished name such as "CN=Alice,O=Example,C=CN". */
    public static class DName {
        private final String dn;

        public DName(String dn) {
            // Turns null into "" so that getCN and toString never meet null.
            this.dn = dn == null ? "" : dn;
        }

        /** The value of the first CN, or "" when there is none. */
        public String getCN() {
            // For "O=Example, cn=Bob ,C=CN" the trimmed parts are "O=Example", "cn=Bob" and
            // "C=CN"; the second one matches, so the result is "Bob".
            for (String part : dn.split(",")) {
                String p = part.trim();
                // With ignoreCase true, "cn=" and "Cn=" match as well. The "=" must follow the key
                // directly, so "CN = Bob" does not match.
                if (p.regionMatches(true, 0, "CN=", 0, 3)) {
                    // The text after "CN=" is trimmed, so " CN= Alice " gives "Alice".
                    return p.substring(3).trim();
                }
            }
            // Also reached for an empty DN: its single empty part does not match.
            return "";
        }

        @Override
        public String toString() {
            return dn;
        }
    }
}
