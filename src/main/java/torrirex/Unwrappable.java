package torrirex;

import javax.net.ssl.X509TrustManager;

/** A trust manager that wraps another and hands it back (TrustManagerWrapper). */
public interface Unwrappable {
    X509TrustManager unwrap();
}
