/*
 * Marker interface that adds no members to those inherited from Annotated.
 */
package torrirex;

public interface ExtensionMarker2 extends Annotated {
}
