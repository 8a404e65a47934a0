/*
 * Declares an empty, non-subclassable class with no declared members.
 */
package torrirex;

public final class PlaceholderOne {
}
