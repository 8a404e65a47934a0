/*
 * Builds a CMS enveloped-data structure. The content is written through the encryptor into an
 * in-memory buffer, which becomes the encrypted payload. One recipient info is then generated per
 * recipient generator from the encryptor's content key, and unprotected attributes are added when
 * a generator for them is set. All of these, plus the originator info, are wrapped in a
 * ContentInfo tagged as envelopedData. Only generators in recipientInfoGenerators are used;
 * entries in oldRecipientInfoGenerators make generation fail.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cms.CMSProcessableByteArray;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import org.bouncycastle.cms.CMSException;

public class EnvelopedDataGenerator
        extends EnvelopedGeneratorBase {
    private EnvelopedResult doGenerate(TypedContent aContent, ContentEncryptor aContentEncryptor)
            throws CMSException {
        // Refuses to proceed if any old-style recipient generator was registered, because only
        // recipientInfoGenerators are read below.
        if (!oldRecipientInfoGenerators.isEmpty()) {
            throw new IllegalStateException("can only use addRecipientGenerator() with this method");
        }
        RecipientSet asnRecipients = new RecipientSet();

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            // The stream is closed before bOut is read, which lets the encryptor finish writing
            // its output into the buffer.
            OutputStream cOut = aContentEncryptor.getOutputStream(bOut);
            aContent.write(cOut);
            cOut.close();
        } catch (IOException e) {
            // The IOException is replaced by a CMSException with an empty message, and the cause
            // is not attached.
            throw new CMSException("");
        }
        byte[] encryptedContent = bOut.toByteArray();
        AlgorithmIdentifier contentAlgID = aContentEncryptor.getAlgorithmIdentifier();
        CMSProcessableByteArray msg = new CMSProcessableByteArray(encryptedContent);
        AlgorithmRepresentation contentEncryptionKey = aContentEncryptor.getKey();
        // Each recipient generator receives the same content key, and the results are added to the
        // set in list order.
        for (RecipientGenerator recipientInfoGenerator : (List<RecipientGenerator>) recipientInfoGenerators) {
            asnRecipients.add(recipientInfoGenerator.generate(contentEncryptionKey));
        }
        ContentInfoBuilder asnContentInfo = new ContentInfoBuilder(aContent.getContentType(), contentAlgID, msg);

        // The attribute set stays null when no unprotected attribute generator is set; when one is
        // set, it is called with an empty parameter map.
        BerSequence asnOtherAttrSet = null;
        if (unprotectedAttributeGenerator != null) {
            AttributeTable unprotectedAttrs = unprotectedAttributeGenerator.getAttributes(new HashMap());
            asnOtherAttrSet = new BerSequence(unprotectedAttrs.toASN1EncodableVector());
        }
        ContentInfo contentInfo = new ContentInfo(
                ContentTypes.envelopedData,
                new EnvelopedDataBody(originatorInfo, new EncodableSet(asnRecipients), asnContentInfo, asnOtherAttrSet));

        return new EnvelopedResult(contentInfo);
    }

    public EnvelopedResult generate(TypedContent aContent, ContentEncryptor aContentEncryptor)
            throws CMSException {
        return doGenerate(aContent, aContentEncryptor);
    }
}
