package torrirex;

/** Supertype of IntegerCallback; callers call no member of it. */
public interface Callback<T> {
}
