/*
 * Holds a byte array tagged with a CMS content type and hands it out in three ways: as a copy, as
 * a stream, or written to an output stream.
 */
package torrirex;

import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bouncycastle.cms.CMSException;

/**
 * a holding class for a byte array of data to be processed.
 */
public class BytesContent
    implements CMSTypedData, ReadableContent
{
    private final ASN1ObjectIdentifier type;
    private final byte[]       bytes;

    public BytesContent(ASN1ObjectIdentifier type, byte[] bytes)
    {
        this.type = type;
        // The array is kept by reference, so any change the caller makes to it afterwards is seen
        // by every accessor.
        this.bytes = bytes;
    }

    @Override
    public Object getContent()
    {
        // Returns a fresh copy, so callers cannot change the held bytes through this result.
        return Arrays.clone(bytes);
    }

    @Override
    public ASN1ObjectIdentifier getContentType()
    {
        return type;
    }

    @Override
    public InputStream getInputStream()
    {
        // Each call gives a new stream that starts at offset zero and reads the held array
        // directly.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void write(OutputStream out)
        throws IOException, CMSException
    {
        // Writes the whole array in one call; this body only throws IOException and never
        // CMSException.
        out.write(bytes);
    }

    public BytesContent(byte[] bytes)
    {
        // With no type given, the content type defaults to CMSObjectIdentifiers.data.
        this(CMSObjectIdentifiers.data, bytes);
    }
}
