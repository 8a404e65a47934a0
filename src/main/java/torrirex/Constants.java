/*
 * Declares an empty final class; it holds no constants or other members.
 */
package torrirex;

public final class Constants {

}
