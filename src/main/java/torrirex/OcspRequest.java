package torrirex;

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
    protected ExtensionList requestExtensions;

    /**
     * @param responderIDList   a {@link Vector} of {@link ResponderId}
     * @param requestExtensions request extensions, or null
     */
    public OcspRequest(Vector responderIDList, ExtensionList requestExtensions) {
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
        ExtensionList requestExtensions;

        // Parse the responder_id_list
        Vector responderIDList = new Vector();
        // A length of 0 leaves an empty Vector, never null.
        int length = TlsCodec.readUint16(input);
        if (length > 0) {
            byte[] data = TlsCodec.readFully(length, input);
            ByteArrayInputStream buf = new ByteArrayInputStream(data);

            // This loop runs until the length-bounded block is used up, so the block must hold
            // only whole opaque16 entries.
            do {
                byte[] derASN1 = TlsCodec.readOpaque16(buf);
                responderIDList.addElement(ResponderId.getInstance(TlsCodec.readDERObject(derASN1)));
            } while (buf.available() > 0);
        }

        length = TlsCodec.readUint16(input);
        if (length > 0) {
            // The extensions must fill exactly the given length as one DER object.
            requestExtensions = ExtensionList.getInstance(TlsCodec.readDERObject(TlsCodec.readFully(length, input)));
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
            TlsCodec.writeUint16(0, output);
        } else {
            // The entries are buffered because the total length prefix has to precede them.
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            for (int i = 0; i < responderIDList.size(); i++) {
                ResponderId responderID = (ResponderId) responderIDList.elementAt(i);
                byte[] derASN1 = responderID.getEncoded("DER");
                TlsCodec.writeOpaque16(derASN1, buf);
            }
            // The total is checked against 65535 before the prefix is written.
            TlsCodec.checkUint16(buf.size());
            TlsCodec.writeUint16(buf.size(), output);
            Streams.writeBufTo(buf, output);
        }

        // A length of 0 is what parse maps back to null extensions.
        if (requestExtensions == null) {
            TlsCodec.writeUint16(0, output);
        } else {
            byte[] derEncoding = requestExtensions.getEncoded("DER");
            TlsCodec.checkUint16(derEncoding.length);
            TlsCodec.writeUint16(derEncoding.length, output);
            output.write(derEncoding);
        }


    }

    /**
     * Get the Request Extensions in this request.
     *
     * @return a {@link ExtensionList} object.
     */
    public ExtensionList getRequestExtensions() {
        return requestExtensions;
    }

    /**
     * Returns a {@link Vector} of {@link ResponderId}.
     *
     * @return a {@link Vector} of {@link ResponderId}
     */
    public Vector getResponderIDList() {
        return responderIDList;
    }
}
