package torrirex;

/**
 * Attribute identifiers are aliases of the PkcsOids constants, so every implementing class
 * inherits them.
 */
public interface CmsAttributeIds
{
    ASN1TagClass contentType=PkcsOids.pkcs_9_at_contentType;
    ASN1TagClass messageDigest=PkcsOids.pkcs_9_at_messageDigest;
    
    ASN1TagClass signingTime=PkcsOids.pkcs_9_at_signingTime;
    ASN1TagClass counterSignature=PkcsOids.pkcs_9_at_counterSignature;
    
    ASN1TagClass contentHint=PkcsOids.id_aa_contentHint;
    ASN1TagClass cmsAlgorithmProtect=PkcsOids.id_aa_cmsAlgorithmProtect;
}
