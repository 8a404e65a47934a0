package torrirex;

/** The type that ServiceMarker2 is bound to. */
public class ServiceType {
}
