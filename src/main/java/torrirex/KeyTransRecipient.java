/*
 * Builds a decrypting operator for a private-key recipient. It recovers the content-encryption key
 * from the encrypted key, creates a content cipher for that key and algorithm, and wraps the
 * cipher in an InputDecryptor whose streams decrypt data as it is read.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import java.io.InputStream;
import java.security.Key;
import java.security.PrivateKey;

import javax.crypto.Cipher;

import org.bouncycastle.cms.CMSException;

public class KeyTransRecipient extends KeyTransRecipientBase
{
    public KeyTransRecipient(final PrivateKey key) {
        super(key);
    }
    
    @Override
    public RecipientOperator getRecipientOperator(final AlgorithmIdentifier keyEncryptionAlgorithm, final AlgorithmIdentifier contentEncryptionAlgorithm, final KeyEncryptionKey keyEncryptionKey, final DEROctetString keyEncryptionKeyGenParm, final byte[] encryptedContentEncryptionKey) throws CMSException {
        final Key sKey = this.extractSecretKey(keyEncryptionAlgorithm, contentEncryptionAlgorithm, keyEncryptionKey, keyEncryptionKeyGenParm, encryptedContentEncryptionKey);
        // The cipher is created once here, before any stream is requested, and every stream that
        // getInputStream returns uses this same instance.
        final Cipher dataCipher = this.contentHelper.createContentCipher(sKey, contentEncryptionAlgorithm);
        return new RecipientOperator(new InputDecryptor() {
            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                // Reports the content-encryption algorithm, not the key-encryption one.
                return contentEncryptionAlgorithm;
            }
            
            @Override
            public InputStream getInputStream(final InputStream dataIn) {
                return new DecryptingInputStream(dataIn, dataCipher);
            }
        });
    }
}
