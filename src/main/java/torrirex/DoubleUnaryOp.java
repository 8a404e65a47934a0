package torrirex;

/** An operation on one double giving a double (ComposedDoubleOperator). Written from its callers. */
public interface DoubleUnaryOp {
    double applyAsDouble(double operand);
}
