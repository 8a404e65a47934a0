package torrirex;

/**
 * A label and its value, a row of the device detail screen.
 */
public class InfoItem {
    private final String label;
    private final String value;

    public InfoItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
