package torrirex;

import com.hp.hpl.sparta.Document;
import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.Node;
import com.hp.hpl.sparta.ParseHandler;
import com.hp.hpl.sparta.ParseSource;
import com.hp.hpl.sparta.Text;

/**
 * Builds a sparta Document from parse events (DocumentParser): the first element becomes the
 * document element, later ones children of the open element, and character data joins the open
 * element's last text node. sparta keeps its own builder package-private.
 */
public class DocumentBuilder implements ParseHandler {
    private final Document document = new Document();
    private ParseSource parseSource;
    private Element current;

    public Document getDocument() {
        return document;
    }

    @Override
    public void setParseSource(ParseSource source) {
        this.parseSource = source;
        document.setSystemId(source.toString());
    }

    @Override
    public ParseSource getParseSource() {
        return parseSource;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void startElement(Element element) {
        if (current == null) {
            document.setDocumentElement(element);
        } else {
            current.appendChild(element);
        }
        current = element;
    }

    @Override
    public void endElement(Element element) {
        current = current.getParentNode();
    }

    @Override
    public void characters(char[] buf, int offset, int len) {
        if (current == null) {
            return;
        }
        Node last = current.getLastChild();
        if (last instanceof Text) {
            ((Text) last).appendData(buf, offset, len);
        } else {
            Text text = new Text(new String(buf, offset, len));
            current.appendChild(text);
        }
    }
}
