package torrirex;

public class ContainsStringMatcher extends SubstringMatcherBase {
	public ContainsStringMatcher(String substring) {
		super(substring);
	}
	
	@MatcherFactory
	public static ValueMatcher<String> containsString(String substring) {
		return new ContainsStringMatcher(substring);
	}

	@Override
	public boolean evalSubstringOf(String s) {
		// An empty substring matches every string. A null s throws NullPointerException.
		return s.indexOf(substring) >= 0;
	}

	@Override
	public String relationship() {
		return "containing";
	}

}
