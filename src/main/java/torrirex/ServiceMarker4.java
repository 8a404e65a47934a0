/*
 * Empty class whose only content is its BoundTo annotation naming ServiceBindings.Binding.
 */
package torrirex;

@BoundTo(ServiceBindings.Binding.class)
public class ServiceMarker4 { }
