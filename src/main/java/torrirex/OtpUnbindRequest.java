package torrirex;

/**
 * A request to unbind the user's OTP token. Written from its callers, which only pass it to and from the server.
 */
public class OtpUnbindRequest {
}
