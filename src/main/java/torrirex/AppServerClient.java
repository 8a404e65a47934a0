package torrirex;

/** AppServer over the application server's REST calls (ServiceApi). Written from its callers. */
public class AppServerClient implements AppServer {
    private final ServiceApi service = RetrofitManager.getInstance().getServiceApi();
}
