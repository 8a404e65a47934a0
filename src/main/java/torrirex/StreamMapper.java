/*
 * Captures a Provider3 so it can be passed as an ObjectFunction; apply forwards that provider and
 * the argument to a static helper.
 */
package torrirex;

public final class StreamMapper implements ObjectFunction {
    private final Provider3 arg$1;

    private StreamMapper(Provider3 z) {
        this.arg$1 = z;
    }

    public static ObjectFunction lambdaFactory$(Provider3 z) {
        return new StreamMapper(z);
    }

    @Override
    public Object apply(Object obj) {
        return java8.util.stream.c._lambda$null$54(this.arg$1, obj);
    }
}
