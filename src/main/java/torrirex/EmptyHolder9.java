package torrirex;

/**
 * 空对象
 *
 */
public final class EmptyHolder9 {

}
