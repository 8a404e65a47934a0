/*
 * Combines two DoubleUnaryOp instances into one by passing both, with the input value, to
 * DoubleOperators.applyAndThen. The private constructor means callers get instances only through
 * create.
 */
package torrirex;

public final class ComposedDoubleOperator implements DoubleUnaryOp {

    private final DoubleUnaryOp first;
    private final DoubleUnaryOp second;

    private ComposedDoubleOperator(
            final DoubleUnaryOp first,
            final DoubleUnaryOp second
    ) {
        this.first = first;
        this.second = second;
    }

    public static DoubleUnaryOp create(
            final DoubleUnaryOp first,
            final DoubleUnaryOp second
    ) {
        return new ComposedDoubleOperator(first, second);
    }

    @Override
    public double applyAsDouble(final double value) {
        return (DoubleOperators.applyAndThen(first, second, value));
    }
}
