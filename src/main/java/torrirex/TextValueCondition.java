/*
 * Holds the string an XPath text() condition compares against and renders it with a given
 * operator.
 */
package torrirex;

public abstract class TextValueCondition extends XPathVisitor {
    private final String value_;

    public TextValueCondition(String value) {
        this.value_ = value;
    }

    public String getValue() {
        return this.value_;
    }

    /**
     * Value abc with "!=" gives [text()!='abc'].
     */
    public String toString(String comparator) {
        return new StringBuffer().append("[text()").append(comparator).append("'").append(this.value_).append("']").toString();
    }
}
