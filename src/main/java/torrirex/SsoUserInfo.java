/*
 * Holds the signed-on user's id, display name and organisation id as a plain bean of getter and
 * setter pairs that run no checks.
 */
package torrirex;

/**
 * The signed-on user as the sign-on server describes it.
 */
public class SsoUserInfo {
    private String id;
    private String displayName;
    /**
     * Being a primitive long, this reads 0 until setOrgId is called.
     */
    private long orgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }
}
