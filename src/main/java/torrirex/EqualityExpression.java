/*
 * Text-value condition that tests equality. accept passes this object to the visitor's matching
 * visit overload, and toString renders the condition with "=".
 */
package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

public class EqualityExpression extends TextValueCondition {
    public EqualityExpression(String str) {
        super(str);
    }

    @Override
    public void accept(ExpressionVisitor expressionVisitor) throws XPathException {
        expressionVisitor.visit(this);
    }

    @Override
    public String toString() {
        return toString("=");
    }
}
