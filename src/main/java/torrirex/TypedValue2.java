package torrirex;

/**
 * Exposes a value and its ASN1TagClass type through two getters.
 */
public interface TypedValue2 {
    ASN1TagClass getType();
    AsnObject getValue();
}
