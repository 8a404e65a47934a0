/*
 * Declares storage and lookup of ASN.1 attribute values keyed by object identifier, plus
 * enumeration of the stored keys.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import java.util.Enumeration;

public interface BagAttributes
{
    void setBagAttribute(ASN1ObjectIdentifier oid, ASN1Encodable attribute);

    ASN1Encodable getBagAttribute(ASN1ObjectIdentifier oid);

    Enumeration getBagAttributeKeys();
}
