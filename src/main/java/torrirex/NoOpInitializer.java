/*
 * Holds one static hook, preload, whose body is empty.
 */
package torrirex;

public final class NoOpInitializer {

  /**
   * No-op implementation
   */
  public static void preload() {

  }
}
