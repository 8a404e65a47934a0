/*
 * Declares a memberless interface tagged @Bean, with @MarkerParent naming AnnotatedMarker.
 */
package torrirex;

@Bean
@MarkerParent(parent = AnnotatedMarker.class)
public interface ProvidesMarker {
}
