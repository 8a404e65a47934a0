package torrirex;

import java.util.Enumeration;

public interface BagAttributes
{
    /**
     * Attributes are keyed by oid; getBagAttributeKeys returns an untyped Enumeration.
     */
    void setBagAttribute(ASN1TagClass oid, AsnObject attribute);

    AsnObject getBagAttribute(ASN1TagClass oid);

    Enumeration getBagAttributeKeys();
}
