package torrirex;

/** Helpers behind the double operators (ComposedDoubleOperator). */
public final class DoubleOperators {
    private DoubleOperators() {
    }

    /** first, then second, on value. */
    public static double applyAndThen(DoubleUnaryOp first, DoubleUnaryOp second, double value) {
        return second.applyAsDouble(first.applyAsDouble(value));
    }
}
