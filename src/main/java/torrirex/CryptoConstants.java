/*
 * Declares a final class whose only member is a private constructor.
 */
package torrirex;

public final class CryptoConstants {
    /**
     * Private so no code outside this class can create an instance.
     */
    private CryptoConstants() {

    }
}
