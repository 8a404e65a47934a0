package torrirex;

import org.bouncycastle.asn1.ocsp.ResponderID;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.tls.TlsUtils;
import org.bouncycastle.util.io.Streams;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The wire form is two uint16-length blocks in a fixed order: the responder ID list, whose entries
 * are each opaque16 DER, then one DER extensions structure.
 */
public class OcspRequest {
    protected Vector responderIDList;
    protected Extensions requestExtensions;

    /**
     * @param responderIDList   a {@link Vector} of {@link ResponderID}
     * @param requestExtensions request extensions, or null
     */
    public OcspRequest(Vector responderIDList, Extensions requestExtensions) {
        this.responderIDList = responderIDList;
        this.requestExtensions = requestExtensions;
    }


    /**
     * Parse an {@link OcspRequest} from a {@link InputStream}.
     *
     * @param input the {@link InputStream} to parse from.
     * @return an {@link OcspRequest} object.
     * @throws IOException
     */
    public static OcspRequest parse(InputStream input)
            throws IOException {
        // Parse the request_extensions
        Extensions requestExtensions;

        // Parse the responder_id_list
        Vector responderIDList = new Vector();
        // A length of 0 leaves an empty Vector, never null.
        int length = TlsUtils.readUint16(input);
        if (length > 0) {
            byte[] data = TlsUtils.readFully(length, input);
            ByteArrayInputStream buf = new ByteArrayInputStream(data);

            // This loop runs until the length-bounded block is used up, so the block must hold
            // only whole opaque16 entries.
            do {
                byte[] derASN1 = TlsUtils.readOpaque16(buf);
                responderIDList.addElement(ResponderID.getInstance(TlsUtils.readDERObject(derASN1)));
            } while (buf.available() > 0);
        }

        length = TlsUtils.readUint16(input);
        if (length > 0) {
            // The extensions must fill exactly the given length as one DER object.
            requestExtensions = Extensions.getInstance(TlsUtils.readDERObject(TlsUtils.readFully(length, input)));
        } else {
            requestExtensions = null;
        }

        return new OcspRequest(responderIDList, requestExtensions);
    }

    /**
     * Encode this {@link OcspRequest} to a {@link OutputStream}.
     *
     * @param output the {@link OutputStream} to encode to.
     * @throws IOException
     */
    public void encode(OutputStream output)
            throws IOException {
        // Null and empty both encode as length 0, which parse reads back as an empty Vector.
        if (responderIDList == null || responderIDList.isEmpty()) {
            TlsUtils.writeUint16(0, output);
        } else {
            // The entries are buffered because the total length prefix has to precede them.
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            for (int i = 0; i < responderIDList.size(); i++) {
                ResponderID responderID = (ResponderID) responderIDList.elementAt(i);
                byte[] derASN1 = responderID.getEncoded("DER");
                TlsUtils.writeOpaque16(derASN1, buf);
            }
            // The total is checked against 65535 before the prefix is written.
            TlsUtils.checkUint16(buf.size());
            TlsUtils.writeUint16(buf.size(), output);
            Streams.writeBufTo(buf, output);
        }

        // A length of 0 is what parse maps back to null extensions.
        if (requestExtensions == null) {
            TlsUtils.writeUint16(0, output);
        } else {
            byte[] derEncoding = requestExtensions.getEncoded("DER");
            TlsUtils.checkUint16(derEncoding.length);
            TlsUtils.writeUint16(derEncoding.length, output);
            output.write(derEncoding);
        }


    }

    /**
     * Get the Request Extensions in this request.
     *
     * @return a {@link Extensions} object.
     */
    public Extensions getRequestExtensions() {
        return requestExtensions;
    }

    /**
     * Returns a {@link Vector} of {@link ResponderID}.
     *
     * @return a {@link Vector} of {@link ResponderID}
     */
    public Vector getResponderIDList() {
        return responderIDList;
    }
}
