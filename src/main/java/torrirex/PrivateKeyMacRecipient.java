/*
 * Builds a CMS recipient operator that recovers a content key with a private key and then computes
 * a MAC over content with it. getRecipientOperator asks the base class for the secret key and
 * creates one Mac for the content MAC algorithm. It then wraps both in a calculator whose output
 * stream and getMac share that single Mac.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import java.io.OutputStream;
import java.security.Key;
import java.security.PrivateKey;

import javax.crypto.Mac;

import org.bouncycastle.cms.CMSException;

public class PrivateKeyMacRecipient
    extends PrivateKeyRecipientBase
{
    public PrivateKeyMacRecipient(PrivateKey recipientKey)
    {
        super(recipientKey);
    }

    @Override
    public MacRecipientOperator getRecipientOperator(AlgorithmIdentifier keyEncryptionAlgorithm, AlgorithmIdentifier contentMacAlgorithm, RecipientKeyInfo keyEncryptionKey, DEROctetString encryptedContentKey, byte[] keyingMaterial)
        throws CMSException
    {
        final Key secretKey = extractSecretKey(keyEncryptionAlgorithm, contentMacAlgorithm, keyEncryptionKey, encryptedContentKey, keyingMaterial);

        final Mac dataMac = contentHelper.createContentMac(secretKey, contentMacAlgorithm);

        return new MacRecipientOperator(new ContentMacCalculator()
        {
            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier()
            {
                return contentMacAlgorithm;
            }

            @Override
            public AlgorithmRepresentation getKey()
            {
                return new AlgorithmKey(contentMacAlgorithm, secretKey);
            }

            @Override
            public byte[] getMac()
            {
                // doFinal finishes and resets the Mac, so call it once, after all content has been
                // written through getOutputStream.
                return dataMac.doFinal();
            }

            @Override
            public OutputStream getOutputStream()
            {
                return new MacDataOutputStream(dataMac);
            }
        });
    }
}
