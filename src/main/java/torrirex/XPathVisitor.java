/*
 * Abstract base whose accept takes an ExpressionVisitor and may throw XPathException.
 */
package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

public abstract class XPathVisitor {
    public abstract void accept(ExpressionVisitor visitor) throws XPathException;
}
