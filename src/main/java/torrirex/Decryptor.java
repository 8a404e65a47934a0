/*
 * Declares one method that turns encryptedData, with byPublicday, into a string.
 */
package torrirex;

public interface Decryptor
{
    String decrypt(String encryptedData, String byPublicday);

}
