/*
 * Declares a cloneable predicate over values of type T, with match and clone.
 */
package torrirex;

public interface Matcher2<T> extends Cloneable {
    Object clone();

    boolean match(T t);
}
