package torrirex;

/**
 * The answer to registering or binding an account by real name. Written from its callers, which only pass it to and from the server.
 */
public class Sso81tResult {
}
