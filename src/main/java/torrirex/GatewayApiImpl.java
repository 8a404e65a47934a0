/*
 * Fetches the client policy through the shared RetrofitManager and returns its result object as
 * text, or null when the result is not a success.
 */
package torrirex;

/** GatewayApi over PlatformBaseApi. */
public class GatewayApiImpl implements GatewayApi {
    private final RetrofitManager manager = RetrofitManager.getInstance();
    private final PlatformBaseApi api = manager.getPlatformBaseApi();

    @Override
    public String getPolicy() {
        ApiResult result = manager.parseResponse("getPolicy", api.getClientPolicy());
        // Casts the result object of a successful call to String; a failed result returns null
        // instead.
        return result.isSuccess() ? (String) result.getResultObj() : null;
    }
}
