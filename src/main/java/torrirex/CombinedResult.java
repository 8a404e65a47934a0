package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

/** Visits the node tests of an XPath step (ParentStep passes itself). Written from its caller. */
public interface CombinedResult {
    void visit(ParentStep step) throws XPathException;
}
