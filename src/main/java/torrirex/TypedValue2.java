package torrirex;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Exposes a value and its ASN1ObjectIdentifier type through two getters.
 */
public interface TypedValue2 {
    ASN1ObjectIdentifier getType();
    ASN1Encodable getValue();
}
