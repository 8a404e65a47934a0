package torrirex;

import java.util.ArrayList;
import java.util.List;

/** Settings of the app's OkHttp client (DdHttpClient.initDDOkhttpRequest). */
public class HttpConfig {

    /** Build the HTTPS client (else the plain one) at start. */
    private boolean https;
    /** Paths that are called without the bearer token (log-in and the like). */
    private List<String> noAuthList = new ArrayList<>();

    public boolean isHttps() { return https; }
    public void setHttps(boolean https) { this.https = https; }
    public List<String> getNoAuthList() { return noAuthList; }
    public void setNoAuthList(List<String> noAuthList) { this.noAuthList = noAuthList == null ? new ArrayList<>() : noAuthList; }
}
