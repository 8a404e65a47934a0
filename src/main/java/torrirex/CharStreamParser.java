/*
 * Each SAX callback is relayed to the sparta handler one for one. A ParseException that the
 * handler throws is wrapped in a SAXException to get through the SAX parser, then unwrapped at the
 * end, so callers see the handler's own exception. The locator that SAX supplies is kept in a
 * field, so getLineNumber can report the current position while the handler runs.
 */
package torrirex;

import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.ParseException;
import com.hp.hpl.sparta.ParseHandler;
import com.hp.hpl.sparta.ParseLog;
import com.hp.hpl.sparta.ParseSource;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses XML characters into sparta parse events (DocumentParser), on the platform's SAX parser:
 * the handler is told the source, then the document's start, each element (with its attributes)
 * and its character data, and the end. Parsing runs in the constructor, as DocumentParser expects;
 * a malformed document gives a ParseException, also reported to the log (sparta's default log when
 * none is given). sparta keeps its own parser package-private.
 */
public class CharStreamParser implements ParseSource {
    private final String systemId;
    /**
     * Set by SAX before the first event; until then getLineNumber gives -1.
     */
    private Locator locator;

    public CharStreamParser(String systemId, Reader reader, ParseLog log, String encoding, ParseHandler handler)
            throws ParseException, IOException {
        this.systemId = systemId;
        InputSource source = new InputSource(reader);
        // With a system ID, SAX can resolve relative references and name the document in its
        // errors.
        source.setSystemId(systemId);
        parse(source, log, handler);
    }

    public CharStreamParser(String systemId, char[] chars, ParseLog log, String encoding, ParseHandler handler)
            throws ParseException, IOException {
        this(systemId, new CharArrayReader(chars), log, encoding, handler);
    }

    /** For ByteStreamParser, which builds its own input source. */
    CharStreamParser(String systemId, InputSource source, ParseLog log, ParseHandler handler)
            throws ParseException, IOException {
        this.systemId = systemId;
        source.setSystemId(systemId);
        parse(source, log, handler);
    }

    private void parse(InputSource source, ParseLog log, final ParseHandler handler) throws ParseException, IOException {
        final ParseLog parseLog = log != null ? log : DEFAULT_LOG;
        // Set before parsing starts, so the handler can ask this source for its system ID and line
        // number from its first event on.
        handler.setParseSource(this);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.newSAXParser().parse(source, new DefaultHandler() {
                // Holds the elements still open, innermost on top. startElement pushes and
                // endElement pops, so each end event hands the handler the same Element object
                // that its start event got, with no matching by name.
                private final Deque<Element> open = new ArrayDeque<>();

                @Override
                public void setDocumentLocator(Locator l) {
                    locator = l;
                }

                @Override
                public void startDocument() throws SAXException {
                    try {
                        handler.startDocument();
                    } catch (ParseException e) {
                        throw new SAXException(e);
                    }
                }

                @Override
                public void endDocument() throws SAXException {
                    try {
                        handler.endDocument();
                    } catch (ParseException e) {
                        throw new SAXException(e);
                    }
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes)
                        throws SAXException {
                    // Elements are named by qName, the prefixed name as written, and keep their
                    // attributes under qualified names; namespace URIs are not passed on.
                    Element element = new Element(qName);
                    for (int i = 0; i < attributes.getLength(); i++) {
                        element.setAttribute(attributes.getQName(i), attributes.getValue(i));
                    }
                    open.push(element);
                    try {
                        handler.startElement(element);
                    } catch (ParseException e) {
                        throw new SAXException(e);
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    try {
                        // SAX reports only balanced end tags, so the stack is never empty here.
                        handler.endElement(open.pop());
                    } catch (ParseException e) {
                        throw new SAXException(e);
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    try {
                        // SAX may split one run of text over several calls, and each call reaches
                        // the handler as its own characters event.
                        handler.characters(ch, start, length);
                    } catch (ParseException e) {
                        throw new SAXException(e);
                    }
                }

                @Override
                public void warning(SAXParseException e) {
                    // A warning is logged and parsing goes on. Recoverable errors go to
                    // DefaultHandler.error, which ignores them, and fatal errors end parsing with
                    // a SAXParseException.
                    parseLog.warning(e.getMessage(), systemId, e.getLineNumber());
                }
            });
        } catch (SAXParseException e) {
            // This catch must come before the general SAXException one, because SAXParseException
            // extends it.
            parseLog.error(e.getMessage(), systemId, e.getLineNumber());
            throw new ParseException(e.getMessage(), e);
        } catch (SAXException e) {
            // A handler's ParseException was wrapped on its way out of a callback; rethrowing the
            // original keeps its type and message.
            if (e.getException() instanceof ParseException) {
                throw (ParseException) e.getException();
            }
            throw new ParseException(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            // Thrown when the platform cannot build a SAX parser. It becomes a ParseException too,
            // but is not written to the log.
            throw new ParseException(e.getMessage(), e);
        }
    }

    @Override
    public String getSystemId() {
        return systemId;
    }

    @Override
    public int getLineNumber() {
        return locator != null ? locator.getLineNumber() : -1;
    }

    @Override
    public String toString() {
        return systemId;
    }
}
