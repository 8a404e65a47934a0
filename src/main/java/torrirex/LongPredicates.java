package torrirex;

/**
 * {@link LongTest} 的一些工具
 */
public final class LongPredicates {

    private LongPredicates() {
        // no instance
    }

    /**
     * and预算
     *
     * @param left 准判断谓词
     * @param right 右边准判断谓词
     */
    public static LongTest and(LongTest left, LongTest right) {
        ObjectChecks.requireNonNull(left);
        ObjectChecks.requireNonNull(right);
        // This short-circuits, so right is not evaluated when left returns false.
        return t -> left.test(t) && right.test(t);
    }

    /**
     * negate预算
     *
     * @param longTest 谓词
     */
    public static LongTest negate(LongTest longTest) {
        ObjectChecks.requireNonNull(longTest);
        return t -> !longTest.test(t);
    }

    /**
     * or 预算
     *
     * @param left 准判断谓词
     * @param right 右边准判断谓词
     */
    public static LongTest or(LongTest left, LongTest right) {
        ObjectChecks.requireNonNull(left);
        ObjectChecks.requireNonNull(right);
        // This short-circuits, so right is not evaluated when left returns true.
        return t -> left.test(t) || right.test(t);
    }

}
