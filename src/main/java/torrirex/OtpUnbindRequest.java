package torrirex;

/**
 * A request to unbind the user's OTP token. Its callers only pass it to and from the server.
 */
public class OtpUnbindRequest {
}
