/*
 * Stateless singleton Provider3: getInstance returns the one shared instance, whose get forwards
 * to a static helper and returns its result.
 */
package torrirex;

public final class AverageSupplier2 implements Provider3 {
    private static final AverageSupplier2 instance = new AverageSupplier2();

    private AverageSupplier2() {
    }

    /**
     * Lambda使用
     */
    public static Provider3 getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return java8.util.stream.n._lambda$average$90();
    }
}
