/*
 * Singleton predicate that accepts a value only when Hutool's ObjectUtil.isNull reports it as
 * null.
 */
package torrirex;

import cn.hutool.core.util.ObjectUtil;

public final class NullPredicate implements ValuePredicate {
	private static final NullPredicate instance = new NullPredicate();

	private NullPredicate() {
	}

	public static ValuePredicate getInstance() {
		return instance;
	}

	@Override
	public boolean test(Object value) {
		return ObjectUtil.isNull(value);
	}
}
