package torrirex;

/** The body of the identity function that IdentityFunction hands out. */
public final class IdentityFunctions {
    private IdentityFunctions() {
    }

    public static Object _lambda$identity$133(Object value) {
        return value;
    }
}
