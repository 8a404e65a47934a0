/*
 * Key-agreement CMS recipient built from a private key. The constructor derives party information
 * from the recipient identifier. getRecipientOperator recovers the content key, creates a content
 * cipher for the given algorithm and wraps it in an operator whose decryptor streams input through
 * that cipher.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.PrivateKey;

import javax.crypto.Cipher;

import org.bouncycastle.cms.CMSException;

public class PrivateKeyRecipient
        extends KeyAgreeRecipientBase {

    public PrivateKeyRecipient(PrivateKey recipientKey, RecipientIdentifier recipientIdentifier)
            throws IOException {

        super(recipientKey, getPartyVInfoFromRID(recipientIdentifier));
    }

    @Override
    public RecipientOperator getRecipientOperator(AlgorithmIdentifier keyEncryptionAlgorithm,AlgorithmIdentifier contentEncryptionAlgorithm, byte[] encryptedContentEncryptionKey)
            throws CMSException {
        final Key sKey = extractSecretKey(keyEncryptionAlgorithm, contentEncryptionAlgorithm, encryptedContentEncryptionKey);
        final Cipher cipher = contentHelper.createContentCipher(sKey, contentEncryptionAlgorithm);

        // A single cipher is captured by the decryptor, so every stream it returns shares that
        // cipher's state.
        return new RecipientOperator(new InputDecryptor() {
            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                // Reports the content-encryption algorithm, not the key-encryption one.
                return contentEncryptionAlgorithm;
            }
            @Override
            public InputStream getInputStream(InputStream dataIn) {
                return new DecryptingInputStream(dataIn, cipher);
            }
        });
    }
}
