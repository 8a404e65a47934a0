/*
 * Gathers six CMS attribute identifiers as interface constants. Each refers to the same object as
 * its matching PKCSObjectIdentifiers field, so equality checks give the same result under either
 * name.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/**
 * Attribute identifiers are aliases of the PKCSObjectIdentifiers constants, so every implementing class
 * inherits them.
 */
public interface CmsAttributeIds
{
    ASN1ObjectIdentifier contentType=PKCSObjectIdentifiers.pkcs_9_at_contentType;
    ASN1ObjectIdentifier messageDigest=PKCSObjectIdentifiers.pkcs_9_at_messageDigest;
    
    ASN1ObjectIdentifier signingTime=PKCSObjectIdentifiers.pkcs_9_at_signingTime;
    ASN1ObjectIdentifier counterSignature=PKCSObjectIdentifiers.pkcs_9_at_counterSignature;
    
    ASN1ObjectIdentifier contentHint=PKCSObjectIdentifiers.id_aa_contentHint;
    ASN1ObjectIdentifier cmsAlgorithmProtect=PKCSObjectIdentifiers.id_aa_cmsAlgorithmProtect;
}
