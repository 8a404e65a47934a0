package torrirex;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Integer;
import java.math.BigInteger;

public class CrlNumber extends ASN1Object {
    private BigInteger number;

    public CrlNumber(BigInteger bigInteger) {
        this.number = bigInteger;
    }

    /**
     * Returns the same instance for a CrlNumber and null for null. Anything else is read through
     * ASN1Integer and its value is wrapped.
     */
    public static CrlNumber getInstance(Object obj) {
        if (obj instanceof CrlNumber) {
            obj = (CrlNumber) obj;
        } else if (obj != null) {
            obj = new CrlNumber(ASN1Integer.getInstance(obj).getValue());
        } else {
            obj = null;
        }
        return (CrlNumber) obj;
    }

    public BigInteger getCRLNumber() {
        return this.number;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new ASN1Integer(this.number);
    }

    @Override
    public String toString() {
        return "CRLNumber: " + getCRLNumber();
    }
}
