package torrirex;

/**
 * 空实现
 *
 */
public class EmptyMarker6 {
}
