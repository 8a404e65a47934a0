/*
 * Represents an XPath text() inequality test. accept dispatches to the visitor overload for this
 * type, and toString renders it like [text()!='v'].
 */
package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

public class NotEqualsCondition extends TextValueCondition {
    public NotEqualsCondition(String value) {
        super(value);
    }

    @Override
    public void accept(ExpressionVisitor visitor) throws XPathException {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return toString("!=");
    }
}
