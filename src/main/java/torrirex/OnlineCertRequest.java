/*
 * Collects the fields of an online certificate issue request. userId and subjectName are fixed by
 * the constructor, and the rest come from setters. There are no getters, and PimpApi.issueCert
 * sends the whole object as its request body.
 */
package torrirex;

/**
 * A request to the certificate service to issue a certificate online.
 */
public class OnlineCertRequest {
    private String userId;
    private String subjectName;
    private String mediaType;
    /**
     * A primitive, so an unset orgId is 0, not null like the unset String fields.
     */
    private long orgId;
    private String remark;
    private String workNo;
    private String protectPassword;

    public OnlineCertRequest(String userId, String subjectName) {
        this.userId = userId;
        this.subjectName = subjectName;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public void setProtectPassword(String protectPassword) {
        this.protectPassword = protectPassword;
    }
}
