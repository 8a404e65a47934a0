/*
 * Empty interface that declares no methods and carries two marker annotations.
 */
package torrirex;

@MarkerAnnotation
@RuntimeAnnotation
public interface AnnotatedMarker {
}
