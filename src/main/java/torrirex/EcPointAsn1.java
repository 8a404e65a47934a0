package torrirex;

import java.math.BigInteger;

public class EcPointAsn1 extends ASN1Encodable {
    /**
     * One converter shared by every instance.
     */
    private static IntegerByteConverter converter = new IntegerByteConverter();
    protected EcPoint point;

    public EcPointAsn1(int keyLength, int keyLength2, int p, int q, DerOctetString octets) {
        // Octets are read as an unsigned big-endian integer, so a leading high bit never makes the
        // value negative.
        this(new EcPoint.Curve(keyLength, keyLength2, p, q, new BigInteger(1, octets.getOctets())));
    }

    public EcPoint getValue() {
        return point;
    }

    @Override
    public ASN1Contents toASN1Primitive() {
        // The output width comes from the converter's byte length for this point.
        int length = converter.getByteLength(point);
        byte[] bytes = converter.integerToBytes(point.toBigInteger(), length);
        return new Asn1OctetString(bytes);
    }


    public EcPointAsn1(EcPoint point) {
        this.point = point;
    }

    public EcPointAsn1(BigInteger x, DerOctetString octets) {
        this(new EcPoint.Coords(x, new BigInteger(1, octets.getOctets())));
    }
}
