/*
 * Empty class whose only content is the BindsTo annotation naming RegisteredTypes.
 */
package torrirex;

@BindsTo(RegisteredTypes.class)
public class ServiceMarker {
}
