package torrirex;

/**
 * A face sample sent to the identity server. Written from its callers, which only pass it to and from the server.
 */
public class FaceGatherBody {
}
