package torrirex;

/** The body FaceDataApi posts with gathered face data; callers read no member of it yet. */
public class FacePayload {
}
