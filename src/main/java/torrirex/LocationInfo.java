package torrirex;

/** What a LocationProvider reports; callers read no member of it. */
public class LocationInfo {
}
