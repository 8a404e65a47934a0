/*
 * Declares one call, with no arguments, that returns a BcHandshakeSession.
 */
package torrirex;

public interface Unwrapper
{
    BcHandshakeSession unwrap();
}
