package torrirex;

import javax.net.ssl.X509TrustManager;

/** A trust manager that wraps another and hands it back (TrustManagerWrapper). Written from its caller. */
public interface Unwrappable {
    X509TrustManager unwrap();
}
