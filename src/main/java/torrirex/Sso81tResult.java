package torrirex;

/**
 * The answer to registering or binding an account by real name. Its callers only pass it to and from the server.
 */
public class Sso81tResult {
}
