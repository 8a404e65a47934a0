package torrirex;

/** Holds the binding type that ServiceMarker4 names. */
public final class ServiceBindings {
    private ServiceBindings() {
    }

    public static final class Binding {
    }
}
