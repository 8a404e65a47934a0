/*
 * Builds the DER encoding of an object from up to three optional reference fields and a tagged
 * content value, all inherited from ASN1Object. The constructors only pass values to the
 * superclass. encode joins the parts in a fixed order and hands the result to the output stream.
 * encodedLength reuses that full encoding.
 */
package torrirex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ApplicationSpecificObject extends ASN1Object {
    public ApplicationSpecificObject(EncodableVector vector) {
        super(vector);
    }

    public ApplicationSpecificObject(ASN1TagClass tagClass, ASN1Category category, ASN1Contents contents, int tagNo, ASN1Contents object) {
        super(tagClass, category, contents, tagNo, object);
    }

    public ApplicationSpecificObject(ASN1TagClass tagClass, ASN1Category category, ASN1Contents contents, ASN1TaggedObject taggedObject) {
        // Splits the tagged object into its tag number and primitive form, so the five-argument
        // constructor does the work.
        this(tagClass, category, contents, taggedObject.getTagNo(), taggedObject.toASN1Primitive());
    }

    @Override
    public void encode(ASN1OutputStream out) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ASN1Encodable directReference = this.directReference;
        // Null parts are skipped, so the buffer holds only the fields that are set, in this order.
        if (directReference != null) {
            byteArrayOutputStream.write(directReference.getEncoded("DER"));
        }
        ASN1Encodable indirectReference = this.indirectReference;
        if (indirectReference != null) {
            byteArrayOutputStream.write(indirectReference.getEncoded("DER"));
        }
        ASN1Encodable dataValueDescriptor = this.dataValueDescriptor;
        if (dataValueDescriptor != null) {
            byteArrayOutputStream.write(dataValueDescriptor.getEncoded("DER"));
        }
        // The content is always written last, wrapped in an explicit tag numbered by encoding; the
        // buffered bytes then become the body passed with 32 and 8.
        byteArrayOutputStream.write(new ASN1TaggedObject(true, this.encoding, this.externalContent).getEncoded("DER"));
        out.writeEncoded(32, 8, byteArrayOutputStream.toByteArray());
    }

    @Override
    public int encodedLength() throws IOException {
        // Gets the length by encoding the whole object, so each call repeats the full encoding.
        return getEncoded().length;
    }
}
