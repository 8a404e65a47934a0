/*
 * Carries the ID, serial number, subject ID and subject name of the certificate to revoke. It has
 * only setters, so its fields are read only outside this class, once CertServiceImpl.revokeCert
 * passes it to the API call.
 */
package torrirex;

/**
 * A request to revoke an online certificate.
 */
public class CertRevokeRequest {
    private String certId;
    private String serialNo;
    private String subjectId;
    private String subjectName;

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
