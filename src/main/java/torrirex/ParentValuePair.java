package torrirex;

/**
 * Pair of a value and the id of its parent.
 */
public final class ParentValuePair {
	/**
	 * 值
	 */
	public int value;
	/**
	 * 父节点
	 */
	public int parentId;

	/**
	 * 重写 equals 方法.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires the exact class, so null or any other type is unequal.
		if ((obj == null) || obj.getClass() != ParentValuePair.class) {
			return false;
		}
		final ParentValuePair pair = (ParentValuePair) obj;
		if (value != pair.value) {
			return false;
		}
		if (parentId != pair.parentId) {
			return false;
		}
		return true;
	}

	/**
	 * 重写 hashCode 方法.
	 */
	@Override
	public int hashCode() {
		// Uses the same two fields as equals. For example, value 2 and parentId 5 give 67.
		return value * 31 + parentId;
	}
}
