package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

/**
 * A node test of an XPath step (ParentStep is ".."): it hands itself to a visitor and says
 * whether it selects a string value.
 */
public abstract class XPathStep {
    public abstract void accept(CombinedResult visitor) throws XPathException;

    public abstract boolean isStringValue();
}
