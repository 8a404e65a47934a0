package torrirex;

/** Supertype of StringList, which declares the members it uses itself. */
public interface TypedList<E> {
}
