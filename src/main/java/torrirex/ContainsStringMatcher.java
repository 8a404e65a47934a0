/*
 * Hamcrest matcher that accepts a string when the configured substring occurs anywhere in it, and
 * describes itself with the word containing.
 */
package torrirex;

import org.hamcrest.core.SubstringMatcher;
import org.hamcrest.Factory;
import org.hamcrest.Matcher;

public class ContainsStringMatcher extends SubstringMatcher {
	public ContainsStringMatcher(String substring) {
		super(substring);
	}
	
	@Factory
	public static Matcher<String> containsString(String substring) {
		return new ContainsStringMatcher(substring);
	}

	@Override
	public boolean evalSubstringOf(String s) {
		// indexOf gives -1 only when the substring is absent, so an empty substring matches every
		// string at index 0.
		return s.indexOf(substring) >= 0;
	}

	@Override
	public String relationship() {
		return "containing";
	}

}
