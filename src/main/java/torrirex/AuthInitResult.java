/*
 * Plain holder for the authInit reply. Its getters hand back the stored List and Map objects
 * themselves, not copies, so a caller that changes them changes this object.
 */
package torrirex;

import java.util.List;
import java.util.Map;

/**
 * The sign-on server's answer to authInit: the authentication types to offer first.
 */
public class AuthInitResult {
    private String authnContextId;
    private String autoTicketKey;
    /**
     * Null, not empty, until set, so callers that read the list or the map must allow for that.
     */
    private List<String> nextAuthTypes;
    private Map<String, AuthTypeConfig> nextAuthTypeConfigMap;
    /**
     * A primitive, so it reads false until it is set.
     */
    private boolean showBackButton;

    /** The login context that the following login calls name. */
    public String getAuthnContextId() {
        return authnContextId;
    }

    public String getAutoTicketKey() {
        return autoTicketKey;
    }

    public void setAutoTicketKey(String autoTicketKey) {
        this.autoTicketKey = autoTicketKey;
    }

    public List<String> getNextAuthTypes() {
        return nextAuthTypes;
    }

    public void setNextAuthTypes(List<String> nextAuthTypes) {
        this.nextAuthTypes = nextAuthTypes;
    }

    public Map<String, AuthTypeConfig> getNextAuthTypeConfigMap() {
        return nextAuthTypeConfigMap;
    }

    public void setNextAuthTypeConfigMap(Map<String, AuthTypeConfig> nextAuthTypeConfigMap) {
        this.nextAuthTypeConfigMap = nextAuthTypeConfigMap;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }
}
