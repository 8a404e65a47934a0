/*
 * Wraps an EcPoint as an ASN.1 object whose encoded form is a DER octet string. The constructors
 * build the point either from integer parameters plus octets or from an x value plus octets, and
 * toASN1Primitive turns it back into bytes.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

public class EcPointAsn1 extends ASN1Object {
    private static IntegerByteConverter converter = new IntegerByteConverter();
    protected EcPoint point;

    /**
     * Signum 1 makes the octets read as an unsigned big-endian number, so a single byte 0xFF
     * becomes 255, not -1.
     */
    public EcPointAsn1(int keyLength, int keyLength2, int p, int q, DEROctetString octets) {
        this(new EcPoint.Curve(keyLength, keyLength2, p, q, new BigInteger(1, octets.getOctets())));
    }

    public EcPoint getValue() {
        return point;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // toBigInteger is called on point, so an instance built with a null EcPoint fails when it
        // is encoded.
        int length = converter.getByteLength(point);
        byte[] bytes = converter.integerToBytes(point.toBigInteger(), length);
        return new DEROctetString(bytes);
    }


    public EcPointAsn1(EcPoint point) {
        this.point = point;
    }

    public EcPointAsn1(BigInteger x, DEROctetString octets) {
        this(new EcPoint.Coords(x, new BigInteger(1, octets.getOctets())));
    }
}
