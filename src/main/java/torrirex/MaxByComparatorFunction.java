/*
 * Binds a Comparator into a PairFunction. apply passes the comparator and both arguments to a
 * static BinaryOperatorUtils helper and returns its result, and instances are built through
 * lambdaFactory$.
 */
package torrirex;

import java.util.Comparator;

public final class MaxByComparatorFunction implements PairFunction
{
    private final Comparator comparator;

    private MaxByComparatorFunction(Comparator comparator)
    {
        this.comparator = comparator;
    }

    public static PairFunction lambdaFactory$(Comparator comparator)
    {
        return new MaxByComparatorFunction(comparator);
    }

    @Override
    public Object apply(Object left, Object right)
    {
        return BinaryOperatorUtils._lambda$maxBy$111(comparator, left, right);
    }
}
