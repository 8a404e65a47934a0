package torrirex;

/** Supertype of PresentableItem; callers call no member of it. */
public interface ItemBase {
}
