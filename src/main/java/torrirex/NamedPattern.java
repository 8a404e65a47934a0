/*
 * Pairs a display name with a regular expression and tests text against that expression. Identity
 * comes from the name alone, so hashing and equality ignore the pattern, and toString gives the
 * name.
 */
package torrirex;

import cn.hutool.core.util.ReUtil;
import java.util.regex.Pattern;

public class NamedPattern {

	public static final String NameUnknown = "Unknown";
	private String name;
	private Pattern pattern;

	public NamedPattern(String name, Pattern pattern) {
		super();
		this.name = name;
		this.pattern = pattern;
	}

	public NamedPattern(String name, String pattern) {
		// String patterns are compiled case-insensitive, and a null string stays a null Pattern.
		this(name, null == pattern ? null : Pattern.compile(pattern, Pattern.CASE_INSENSITIVE));
	}

	/**
	 * Two instances with the same name but different patterns are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		NamedPattern other = (NamedPattern) obj;
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	public String getName() {
		return name;
	}

	public Pattern getPattern() {
		return pattern;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	public boolean isMatch(String text) {
		// ReUtil.contains searches for the pattern anywhere in the text, so a full match is not
		// required.
		return ReUtil.contains(pattern, text);
	}

	public boolean isUnknown() {
		return NameUnknown.equals(name);
	}

	@Override
	public String toString() {
		return name;
	}

}
