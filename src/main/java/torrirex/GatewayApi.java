package torrirex;

/** The gateway center: the client policy it hands out. */
public interface GatewayApi {
    /** The policy as the server's JSON text; null when it can't be had. */
    String getPolicy();
}
