package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

/** Visits the node tests of an XPath step (ParentStep passes itself). */
public interface CombinedResult {
    void visit(ParentStep step) throws XPathException;
}
