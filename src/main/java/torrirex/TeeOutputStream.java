package torrirex;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream that copies everything written to the stream it writes to another output stream.
 *
 */
public class TeeOutputStream extends OutputStream {

    private OutputStream output1;
    private OutputStream output2;

    /**
     * Constructor of {@link TeeOutputStream}.
     *
     * @param output1 first output stream (receiving all data from the written stream).
     * @param output2 second output stream (receiving all data from the written stream).
     */
    public TeeOutputStream(final OutputStream output1, final OutputStream output2) {
        this.output1 = output1;
        this.output2 = output2;
    }

    /**
     * Closes output1 first; if that close throws, output2 is never closed.
     */
    @Override
    public void close() throws IOException {
        output1.close();
        output2.close();
    }

    @Override
    public void flush() throws IOException {
        output1.flush();
        output2.flush();
    }

    /**
     * Every write and flush goes to output1 and then output2. If output1 throws, output2 does not
     * receive that data.
     */
    @Override
    public void write(final int b) throws IOException {
        output1.write(b);
        output2.write(b);
    }

    @Override
    public void write(final byte[] bytes) throws IOException {
        output1.write(bytes);
        output2.write(bytes);
    }

    @Override
    public void write(final byte[] bytes, final int i, final int i2) throws IOException {
        output1.write(bytes, i, i2);
        output2.write(bytes, i, i2);
    }
}
