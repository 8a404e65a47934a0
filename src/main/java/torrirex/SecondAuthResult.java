package torrirex;

/**
 * The sign-on server's answer to a second-authentication check. Its callers only pass it to and from the server.
 */
public class SecondAuthResult {
}
