/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * AgentException: a failed call to the document agent (the app that WPS asks for permissions and
 * keys), with its error code.
 */
package cn.wps.moffice.agent;

public class AgentException extends RuntimeException {

    private final int code;

    public AgentException(int code) {
        super("agent error " + code);
        this.code = code;
    }

    public AgentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
