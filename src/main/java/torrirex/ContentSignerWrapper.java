/*
 * Adapts a ContentSigner so that callers write through one buffered stream, built at construction
 * over the inner signer's stream, while getAlgorithmIdentifier and getSignature pass straight to
 * the inner signer.
 */
package torrirex;

import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.util.io.BufferingOutputStream;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import java.io.OutputStream;

/**
 * Sends written data through a BufferingOutputStream over the wrapped signer's stream, while the
 * algorithm and signature still come from the wrapped signer.
 */
public class ContentSignerWrapper implements ContentSigner {
    private final OutputStream output;
    private final ContentSigner contentSigner;

    public ContentSignerWrapper(ContentSigner contentSigner) {
        this.contentSigner = contentSigner;
        this.output = new BufferingOutputStream(this.contentSigner.getOutputStream());
    }

    public ContentSignerWrapper(ContentSigner contentSigner, int bufferSize) {
        this.contentSigner = contentSigner;
        this.output = new BufferingOutputStream(this.contentSigner.getOutputStream(), bufferSize);
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return this.contentSigner.getAlgorithmIdentifier();
    }

    @Override
    public OutputStream getOutputStream() {
        return this.output;
    }

    @Override
    public byte[] getSignature() {
        // Buffered bytes reach the inner signer only on flush, close or a full buffer, so the
        // stream from getOutputStream should be flushed or closed before this is called.
        return this.contentSigner.getSignature();
    }
}
