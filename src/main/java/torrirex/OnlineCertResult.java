/*
 * Carries an issued certificate back to callers through getters only. Nothing in the class assigns
 * a field, so each value is whatever was written into the object from outside, such as by a JSON
 * reader. A field that was never written reads null.
 */
package torrirex;

/**
 * A certificate issued online: the signing and encryption certificates (Base64) and what names
 * them.
 */
public class OnlineCertResult {
    private String certId;
    private String serialNo;
    private String subjectId;
    private String subjectName;
    private String tenantId;
    private String signCert;
    private String encryptionCert;

    public String getCertId() {
        return certId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getSignCert() {
        return signCert;
    }

    public String getEncryptionCert() {
        return encryptionCert;
    }
}
