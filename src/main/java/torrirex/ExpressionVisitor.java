package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

/**
 * Visits the text-value conditions of an XPath predicate (EqualityExpression, NotEqualsCondition
 * pass themselves to it).
 */
public interface ExpressionVisitor {
    void visit(EqualityExpression expression) throws XPathException;

    void visit(NotEqualsCondition condition) throws XPathException;
}
