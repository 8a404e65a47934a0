package torrirex;

import org.bouncycastle.jsse.BCX509ExtendedTrustManager;

/** A trust manager that wraps a bouncycastle one and hands it back (WrappedTrustManager). */
public interface DelegatingTrustManager {
    BCX509ExtendedTrustManager unwrap();
}
