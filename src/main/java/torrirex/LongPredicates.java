package torrirex;

import java8.util.function.LongPredicate;
import java8.util.Objects;

/**
 * {@link LongPredicate} 的一些工具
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
    public static LongPredicate and(LongPredicate left, LongPredicate right) {
        Objects.requireNonNull(left);
        Objects.requireNonNull(right);
        // This short-circuits, so right is not evaluated when left returns false.
        return t -> left.test(t) && right.test(t);
    }

    /**
     * negate预算
     *
     * @param longTest 谓词
     */
    public static LongPredicate negate(LongPredicate longTest) {
        Objects.requireNonNull(longTest);
        return t -> !longTest.test(t);
    }

    /**
     * or 预算
     *
     * @param left 准判断谓词
     * @param right 右边准判断谓词
     */
    public static LongPredicate or(LongPredicate left, LongPredicate right) {
        Objects.requireNonNull(left);
        Objects.requireNonNull(right);
        // This short-circuits, so right is not evaluated when left returns true.
        return t -> left.test(t) || right.test(t);
    }

}
