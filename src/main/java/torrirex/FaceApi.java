package torrirex;

/** The user's face data on the authentication center. */
public interface FaceApi {
    ApiResult<String> checkFace(String userName);

    ApiResult<String> deleteFace(String userName);

    ApiResult<String> gatherFace(String face, FaceGatherBody body);
}
