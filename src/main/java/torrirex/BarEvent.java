package torrirex;

/**
 * An EventBus event of the VPN settings screen: name says what happened, value carries the detail
 * (for KOAL_NSAG_SUCCESS_SETTING the VPN state, such as CONNECTED).
 */
public class BarEvent {
    private final String name;
    private final String value;

    public BarEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
