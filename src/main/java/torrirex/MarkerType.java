package torrirex;

/**
 * Subtype of TypeDescriptor that adds no members of its own.
 */
public interface MarkerType extends TypeDescriptor {
}
