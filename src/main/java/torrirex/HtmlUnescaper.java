/*
 * Decodes HTML escapes by chaining replacers that ReplacerChain tries in the order they are added.
 * Three lookup tables, built once at class load from the escape definitions through
 * EscapeTables.invert, come first, and the library's NumericEntityUnescaper handles numeric
 * character references last.
 */
package torrirex;

import cn.hutool.core.text.escape.NumericEntityUnescaper;
import cn.hutool.core.text.replacer.ReplacerChain;

public class HtmlUnescaper extends ReplacerChain
{
	protected static final String[][] BASIC_UNESCAPE;
	protected static final String[][] HTML40_EXTENDED_UNESCAPE;
	protected static final String[][] ISO8859_1_UNESCAPE;
	
	static {
		BASIC_UNESCAPE = EscapeTables.invert(EscapeDefinitions.BASIC_ESCAPE);
		ISO8859_1_UNESCAPE = EscapeTables.invert(EscapeDefinitions.ISO8859_1_ESCAPE);
		HTML40_EXTENDED_UNESCAPE = EscapeTables.invert(EscapeDefinitions.HTML40_EXTENDED_ESCAPE);
	}
	
	public HtmlUnescaper ()
	{
		super();
		addChain(new LookupReplacer(BASIC_UNESCAPE));
		addChain(new LookupReplacer(ISO8859_1_UNESCAPE));
		addChain(new LookupReplacer(HTML40_EXTENDED_UNESCAPE));
		addChain(new NumericEntityUnescaper());
	}
	
}
