package torrirex;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.cms.CMSException;

/** Content that can be read as a stream (BytesContent, FileContentSource); bouncycastle keeps its own CMSReadable package-private. */
public interface ReadableContent {
    InputStream getInputStream() throws IOException, CMSException;
}
