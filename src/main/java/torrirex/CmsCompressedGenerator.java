/*
 * Compresses a CMS payload and wraps it as CMS compressed data. The content is written through the
 * supplied compressor into an in-memory buffer. The compressed bytes are placed in an inner
 * ContentInfo that keeps the original content type. That is nested in a CompressedData, which
 * carries the compressor's algorithm identifier, under an outer ContentInfo of type
 * compressedData.
 */
package torrirex;

import org.bouncycastle.cms.CMSCompressedData;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.operator.OutputCompressor;
import org.bouncycastle.asn1.cms.CompressedData;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.BEROctetString;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.cms.CMSException;

public class CmsCompressedGenerator {
    /**
     * ZLIB 压缩算法标识
     */
    public static final String ZLIB = "1.2.840.113549.1.9.16.3.8";
    public CMSCompressedData generate(CMSTypedData content, OutputCompressor compressorProvider) throws CMSException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            OutputStream compressingStream = compressorProvider.getOutputStream(outputStream);
            content.write(compressingStream);
            // Closing here makes the compressor write its remaining buffered output; reading the
            // buffer before the close would give truncated compressed bytes.
            compressingStream.close();
            AlgorithmIdentifier algId = compressorProvider.getAlgorithmIdentifier();
            BEROctetString bytes = new BEROctetString(outputStream.toByteArray());
            ContentInfo encInfo = new ContentInfo(content.getContentType(), bytes);
            ContentInfo contentInfo = new ContentInfo(CMSObjectIdentifiers.compressedData, new CompressedData(algId, encInfo));
            return new CMSCompressedData(
                    contentInfo);
        } catch (IOException e) {
            // Any I/O failure while writing or compressing is reported to the caller as a
            // CMSException, with the original exception kept as its cause.
            throw new CMSException("exception encoding data.", e);
        }
    }
}
