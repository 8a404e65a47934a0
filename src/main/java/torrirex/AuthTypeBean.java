package torrirex;

/**
 * One entry of the login screen's "other ways to log in" list.
 */
public class AuthTypeBean {
    private final String type;
    private final String label;
    private final int resId;

    public AuthTypeBean(String type, String label, int resId) {
        this.type = type;
        this.label = label;
        this.resId = resId;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public int getResId() {
        return resId;
    }
}
