package torrirex;

/**
 * Empty body; the annotation names the Hilt view-with-fragment component.
 */
@ComponentMarker(component = "dagger.hilt.android.components.ViewWithFragmentComponent")
public class ViewWithFragmentEntryPoint {
}
