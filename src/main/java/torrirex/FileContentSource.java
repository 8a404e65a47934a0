/*
 * Presents a file as Bouncy Castle CMS typed data. write and getInputStream read it from disk in
 * chunks, and getContent returns the File object, not its bytes.
 */
package torrirex;

import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bouncycastle.cms.CMSException;

public class FileContentSource implements CMSTypedData, ReadableContent {
    private static final int DEFAULT_BUF_SIZE = 32768;
    private final byte[] buf;
    private final File file;
    private final ASN1ObjectIdentifier type;

    @Override
    public Object getContent() {
        return this.file;
    }

    @Override
    public ASN1ObjectIdentifier getContentType() {
        return this.type;
    }

    @Override
    public InputStream getInputStream() throws IOException, CMSException {
        // Each call opens a new stream that the caller must close. Its buffer size is always the
        // default, never bufSize.
        return new BufferedInputStream(new FileInputStream(this.file), DEFAULT_BUF_SIZE);
    }

    @Override
    public void write(OutputStream outputStream) throws IOException, CMSException {
        FileInputStream fileInputStream = new FileInputStream(this.file);
        while (true) {
            // The instance's buf is reused on every write call. A read of zero or -1 at end of
            // file closes the input and returns.
            byte[] buffer = this.buf;
            int read = fileInputStream.read(buffer, 0, buffer.length);
            if (read <= 0) {
                fileInputStream.close();
                return;
            }
            outputStream.write(this.buf, 0, read);
        }
    }

    /**
     * The content type defaults to CMSObjectIdentifiers.data and the buffer to 32768 bytes.
     */
    public FileContentSource(File file) {
        this(file, DEFAULT_BUF_SIZE);
    }

    /**
     * bufSize sets the chunk size for write. With zero, the first read returns 0 and nothing is
     * copied.
     */
    public FileContentSource(ASN1ObjectIdentifier type, File file, int bufSize) {
        this.type = type;
        this.file = file;
        this.buf = new byte[bufSize];
    }

    public FileContentSource(File file, int bufSize) {
        this(CMSObjectIdentifiers.data, file, bufSize);
    }
}
