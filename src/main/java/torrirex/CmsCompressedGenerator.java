package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cms.CMSProcessableByteArray;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.cms.CMSException;

public class CmsCompressedGenerator {
    /**
     * ZLIB 压缩算法标识
     */
    public static final String ZLIB = "1.2.840.113549.1.9.16.3.8";
    public CmsCompressedData generate(CmsTypedData content, CompressorProvider compressorProvider) throws CMSException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            OutputStream compressingStream = compressorProvider.getOutputStream(outputStream);
            content.write(compressingStream);
            // Closing first lets the compressor flush its last block; reading the buffer earlier
            // would give truncated data.
            compressingStream.close();
            AlgorithmIdentifier algId = compressorProvider.getAlgorithmIdentifier();
            CMSProcessableByteArray bytes = new CMSProcessableByteArray(outputStream.toByteArray());
            // The inner info keeps the original content type; the outer one marks it as
            // compressedData.
            ContentInfo encInfo = new ContentInfo(content.getContentType(), bytes);
            ContentInfo contentInfo = new ContentInfo(ContentTypes.compressedData, new CompressedData(algId, encInfo));
            return new CmsCompressedData(
                    contentInfo);
        } catch (IOException e) {
            // I/O failures reach callers only as CMSException.
            throw new CMSException("exception encoding data.", e);
        }
    }
}
