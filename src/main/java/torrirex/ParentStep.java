/*
 * Singleton XPath step printed as "..". accept hands itself to CombinedResult.visit, and
 * isStringValue is always false.
 */
package torrirex;

import com.hp.hpl.sparta.xpath.XPathException;

public class ParentStep extends XPathStep {

  static final ParentStep INSTANCE = new ParentStep();
  
  /**
   * The private constructor leaves INSTANCE as the only object of this class.
   */
  private ParentStep() { }

  @Override
public void accept(CombinedResult cr) throws XPathException {
    cr.visit(this);
  }

  @Override
public boolean isStringValue() { return false; }

  @Override
public String toString() { return ".."; }
}
