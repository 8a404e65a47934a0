/*
 * Combines two BiConsumers into one that passes the same pair of arguments to left and then to
 * right; both must be non-null, which is checked when the combination is built.
 */
package torrirex;

import java8.util.function.BiConsumer;
import java8.util.Objects;

public final class BiConsumers
{
    private BiConsumers() {
    }
    
    public static <T, U> BiConsumer<T, U> andThen(final BiConsumer<? super T, ? super U> left, final BiConsumer<? super T, ? super U> right) {
        Objects.requireNonNull(left);
        Objects.requireNonNull(right);
        return AndThenConsumer.lambdaFactory$(left, right);
    }
    
    /**
     * Left runs first, so right sees any change left made to the shared arguments.
     */
    public static void _lambda$andThen$130(final BiConsumer left, final BiConsumer right, final Object parm1, final Object parm2) {
        left.accept(parm1, parm2);
        right.accept(parm1, parm2);
    }
}
