package torrirex;

/** An operation on one double giving a double (ComposedDoubleOperator). */
public interface DoubleUnaryOp {
    double applyAsDouble(double operand);
}
