/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package torrirex;

public interface ExtensionMarker {
}
