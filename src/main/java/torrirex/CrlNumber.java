package torrirex;

import java.math.BigInteger;

public class CrlNumber extends ASN1Encodable {
    private BigInteger number;

    public CrlNumber(BigInteger bigInteger) {
        this.number = bigInteger;
    }

    /**
     * Returns the same instance for a CrlNumber and null for null. Anything else is read through
     * ASN1Category and its value is wrapped.
     */
    public static CrlNumber getInstance(Object obj) {
        if (obj instanceof CrlNumber) {
            obj = (CrlNumber) obj;
        } else if (obj != null) {
            obj = new CrlNumber(ASN1Category.getInstance(obj).getValue());
        } else {
            obj = null;
        }
        return (CrlNumber) obj;
    }

    public BigInteger getCRLNumber() {
        return this.number;
    }

    @Override
    public ASN1Contents toASN1Primitive() {
        return new ASN1Category(this.number);
    }

    @Override
    public String toString() {
        return "CRLNumber: " + getCRLNumber();
    }
}
