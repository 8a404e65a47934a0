package torrirex;

import com.hp.hpl.sparta.ParseException;
import com.hp.hpl.sparta.ParseHandler;
import com.hp.hpl.sparta.ParseLog;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;

/**
 * Parses XML bytes into sparta parse events (DocumentParser), as CharStreamParser does for
 * characters: the encoding is the one given, else the document's own declaration. Parsing runs in
 * the constructor.
 */
public class ByteStreamParser {
    public ByteStreamParser(String systemId, InputStream in, ParseLog log, String encoding, ParseHandler handler)
            throws ParseException, IOException {
        InputSource source = new InputSource(in);
        if (encoding != null) {
            source.setEncoding(encoding);
        }
        new CharStreamParser(systemId, source, log, handler);
    }
}
