/*
 * Writes ASN.1 objects to the wrapped stream: null is rejected with an IOException, and each
 * object is converted to definite-length form before it encodes itself here.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1Encodable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream 封装
 */
public class AsnOutputStream extends ASN1OutputStream {

    public AsnOutputStream(OutputStream os) {
        super(os);
    }

    public void writeObject(ASN1Encodable asnObject) throws IOException {
        if (asnObject == null) {
            throw new IOException("null object detected");
        }

        asnObject.toASN1Primitive().toDLObject().encode(this);
    }

}
