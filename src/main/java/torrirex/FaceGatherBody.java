package torrirex;

/**
 * A face sample sent to the identity server. Its callers only pass it to and from the server.
 */
public class FaceGatherBody {
}
