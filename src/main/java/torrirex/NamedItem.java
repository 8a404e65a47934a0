package torrirex;

public interface NamedItem extends yw4 {
  /**
   * Implementations must never return null from getName.
   */
  @NotNull
  kv6 getName();
}
