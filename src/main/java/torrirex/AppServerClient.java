package torrirex;

/** AppServer over the application server's REST calls (ServiceApi). */
public class AppServerClient implements AppServer {
    private final ServiceApi service = RetrofitManager.getInstance().getServiceApi();
}
