package torrirex;

/** GatewayApi over PlatformBaseApi. Written from its callers. */
public class GatewayApiImpl implements GatewayApi {
    private final RetrofitManager manager = RetrofitManager.getInstance();
    private final PlatformBaseApi api = manager.getPlatformBaseApi();

    @Override
    public String getPolicy() {
        ApiResult result = manager.parseResponse("getPolicy", api.getClientPolicy());
        return result.isSuccess() ? (String) result.getResultObj() : null;
    }
}
