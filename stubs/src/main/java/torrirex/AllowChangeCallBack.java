/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the allow-change callback that
 * DocumentAgentManager hands to the office app, running the given action when the app reports a
 * change of what is allowed. Only what DocumentAgentManager and OfficeAgent call.
 */
package torrirex;

public class AllowChangeCallBack extends AllowChangeCallback.Stub {
    private final Runnable onChange;

    public AllowChangeCallBack(Runnable onChange) {
        this.onChange = onChange;
    }

    /** The app reported a change: run the action. */
    public void allowChange() {
        onChange.run();
    }
}
