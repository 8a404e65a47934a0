/*
 * Sequence whose encoding uses the indefinite-length form and writes each child in enumeration
 * order. Construction is left to AsnSequence, and only the encoding and its length calculation are
 * defined here.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import java.io.IOException;
import java.util.Enumeration;

public class BerSequence
        extends AsnSequence
{
    /**
     * create an empty instance
     */
    public BerSequence()
    {
    }

    /**
     * create an instance containing one object
     */
    public BerSequence(
            ASN1Encodable obj)
    {
        super(obj);
    }

    /**
     * create an instance containing a vector of objects.
     */
    public BerSequence(
            ASN1EncodableVector v)
    {
        super(v, false);
    }

    public BerSequence(
            ASN1Encodable[] array)
    {
        super(array, false);
    }

    // indefinite-length form: tag, 0x80, contents, then two end-of-contents octets
    @Override
    public void encode(ASN1OutputStream out)
            throws IOException
    {
        out.write(49);

        out.write(0x80);

        Enumeration e = getObjects();
        while (e.hasMoreElements())
        {
            out.writeObject((ASN1Encodable)e.nextElement());
        }

        out.write(0x00);
        out.write(0x00);
    }

    /**
     * Counts two header octets, the encoded length of each child and two end-of-contents octets.
     * For example, two children of 3 octets each give 2 + 6 + 2 = 10.
     */
    @Override
    public int encodedLength()
            throws IOException
    {
        int length = 0;

        for (Enumeration e = getObjects(); e.hasMoreElements();)
        {
            length += ((ASN1Encodable)e.nextElement()).toASN1Primitive().encodedLength();
        }

        return 2 + length + 2;
    }
}
