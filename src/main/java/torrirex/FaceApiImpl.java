/*
 * Each of the three methods hands its FaceDataApi call, under an operation name, to the shared
 * RetrofitManager's parseResponse, which produces the ApiResult returned.
 */
package torrirex;

/** FaceApi over FaceDataApi. */
public class FaceApiImpl implements FaceApi {
    private final RetrofitManager manager = RetrofitManager.getInstance();
    /**
     * Declared after manager because field initializers run in declaration order and this one
     * reads manager.
     */
    private final FaceDataApi api = manager.getFaceDataApi();

    @Override
    public ApiResult<String> checkFace(String userName) {
        return manager.parseResponse("checkFace", api.checkFace(userName));
    }

    @Override
    public ApiResult<String> deleteFace(String userName) {
        return manager.parseResponse("deleteFace", api.deleteFace(userName));
    }

    @Override
    public ApiResult<String> gatherFace(String face, FaceGatherBody body) {
        return manager.parseResponse("gatherFace", api.gatherFace(face, new FacePayload()));
    }
}
