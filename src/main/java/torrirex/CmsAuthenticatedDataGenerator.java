/*
 * Builds a CMS AuthenticatedData structure. Each configured recipient generator wraps the MAC key,
 * the content is buffered and fed to a MAC, and optionally to a digest, and the result is wrapped
 * in a ContentInfo of type authenticatedData. When a digest calculator is given, the MAC covers
 * the DER encoding of the authenticated attributes, which are built from base parameters that
 * include the content digest. Without one, the MAC is computed directly over the content bytes.
 * The returned result pairs that ContentInfo with a provider that hands back the same digest
 * calculator.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cms.CMSProcessableByteArray;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.operator.OperatorCreationException;

public class CmsAuthenticatedDataGenerator extends CmsBaseGenerator {
    /**
     * Overload with no digest, so the MAC is taken straight over the content and no authenticated
     * attributes are produced.
     */
    public CmsAuthenticatedDataResult generate(CmsTypedData cmsTypedData, MacOutputEncryptor macOutputEncryptor) throws CMSException {
        return generate(cmsTypedData, macOutputEncryptor, null);
    }

    public CmsAuthenticatedDataResult generate(CmsTypedData cmsTypedData, MacOutputEncryptor macOutputEncryptor, final DigestCalculator digestCalculator) throws CMSException {
        EncodableVector encodableVector = new EncodableVector();
        // Every recipient info is generated from the same MAC key, so each listed recipient gets
        // its own wrapping of one shared key; list order sets entry order.
        for (RecipientInfoGenerator recipientInfoGenerator : (List<RecipientInfoGenerator>) this.recipientInfoGenerators) {
            encodableVector.add(recipientInfoGenerator.generate(macOutputEncryptor.getKey()));
        }
        AuthenticatedData authenticatedData;
        if (digestCalculator != null) {
            CMSProcessableByteArray cmsProcessableBytes;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // A single write through the tee both feeds the digest and keeps a copy of the
                // content to embed later; the tee is closed before the buffer and the digest are
                // read.
                OutputStream tee = new TeeOutputStream(digestCalculator.getOutputStream(), byteArrayOutputStream);
                cmsTypedData.write(tee);
                tee.close();
                cmsProcessableBytes = new CMSProcessableByteArray(byteArrayOutputStream.toByteArray());
            } catch (IOException e) {
                throw new CMSException("unable to perform digest calculation: " + e.getMessage(), e);
            }
            // These base parameters (content type, digest and MAC algorithms, digest value) are
            // what both attribute generators draw on, so they can only be built after the content
            // has been written.
            Map baseParameters = getBaseParameters(cmsTypedData.getContentType(), digestCalculator.getAlgorithmIdentifier(), macOutputEncryptor.getAlgorithmIdentifier(), digestCalculator.getDigest());
            // A default attribute generator is created on first need and kept on the instance, so
            // later calls on this generator reuse it.
            if (this.authGen == null) {
                this.authGen = new DefaultAttributeGenerator();
            }
            AttributeSet authenticatedAttributes = new AttributeSet(this.authGen.getAttributes(Collections.unmodifiableMap(baseParameters)).toASN1EncodableVector());
            ASN1OctetString mac;
            try {
                OutputStream outputStream = macOutputEncryptor.getOutputStream();
                // Only the DER-encoded authenticated attributes pass through the MAC here, not the
                // content itself; the content enters only through the digest value given in the
                // base parameters.
                outputStream.write(authenticatedAttributes.getEncoded("DER"));
                outputStream.close();
                mac = new DEROctetString(macOutputEncryptor.getMac());
            } catch (IOException e) {
                throw new CMSException("exception decoding algorithm parameters.", e);
            }
            UnauthenticatedAttributeGenerator unauthGen = this.unauthGen;
            // Unauthenticated attributes are optional: with no generator configured this field
            // stays null.
            BerSequence unauthenticatedAttributes = unauthGen != null ? new BerSequence(unauthGen.getAttributes(Collections.unmodifiableMap(baseParameters)).toASN1EncodableVector()) : null;
            ContentInfo contentInfo = new ContentInfo(ContentTypes.data, cmsProcessableBytes);
            authenticatedData = new AuthenticatedData(this.originatorInfo, new AttributeSet(encodableVector), macOutputEncryptor.getAlgorithmIdentifier(), digestCalculator.getAlgorithmIdentifier(), contentInfo, authenticatedAttributes, mac, unauthenticatedAttributes);
        } else {
            CMSProcessableByteArray cmsProcessableBytes;
            ASN1OctetString mac;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // In this branch the content bytes themselves stream into the MAC, while a copy is
                // kept for the embedded content.
                OutputStream tee = new TeeOutputStream(byteArrayOutputStream, macOutputEncryptor.getOutputStream());
                cmsTypedData.write(tee);
                tee.close();
                cmsProcessableBytes = new CMSProcessableByteArray(byteArrayOutputStream.toByteArray());
                mac = new DEROctetString(macOutputEncryptor.getMac());
            } catch (IOException e) {
                throw new CMSException("exception decoding algorithm parameters.", e);
            }
            UnauthenticatedAttributeGenerator unauthGen = this.unauthGen;
            // No digest means no base parameters, so the unauthenticated attribute generator
            // receives an empty map.
            BerSequence unauthenticatedAttributes = unauthGen != null ? new BerSequence(unauthGen.getAttributes(new HashMap<>()).toASN1EncodableVector()) : null;
            ContentInfo contentInfo = new ContentInfo(ContentTypes.data, cmsProcessableBytes);
            // The digest algorithm and the authenticated attributes are null here because no
            // digest was computed.
            authenticatedData = new AuthenticatedData(this.originatorInfo, new AttributeSet(encodableVector), macOutputEncryptor.getAlgorithmIdentifier(), null, contentInfo, null, mac, unauthenticatedAttributes);
        }
        ContentInfo contentInfo = new ContentInfo(ContentTypes.authenticatedData, authenticatedData);
        // The provider ignores the requested algorithm and always returns the calculator passed
        // in, which is null when the two-argument overload was used.
        return new CmsAuthenticatedDataResult(contentInfo, new DigestCalculatorProvider() {
            @Override
            public DigestCalculator get(AlgorithmIdentifier algorithmIdentifier) throws OperatorCreationException {
                return digestCalculator;
            }
        });
    }
}
