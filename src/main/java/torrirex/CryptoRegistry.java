/*
 * Declares an empty final class in this package, with no members.
 */
package torrirex;

public final class CryptoRegistry {


}
