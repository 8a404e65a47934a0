package torrirex;

public final class BiConsumers
{
    private BiConsumers() {
    }
    
    /**
     * Nulls are rejected here, when the two are combined, rather than on first use.
     */
    public static <T, U> Accumulator<T, U> andThen(final Accumulator<? super T, ? super U> left, final Accumulator<? super T, ? super U> right) {
        NullChecks.requireNonNull(left);
        NullChecks.requireNonNull(right);
        return AndThenConsumer.lambdaFactory$(left, right);
    }
    
    /**
     * Left always runs first; if it throws, right does not run.
     */
    public static void _lambda$andThen$130(final Accumulator left, final Accumulator right, final Object parm1, final Object parm2) {
        left.accept(parm1, parm2);
        right.accept(parm1, parm2);
    }
}
