package torrirex;

import java.security.cert.CRL;
import java.util.Collection;

import org.bouncycastle.util.StoreException;

/**
 * Narrows Store so that matches come back typed as the CRL subtype.
 */
public interface CRLStore<T extends CRL> extends Store<T> {
    @Override // torrirex.Store
    Collection<T> getMatches(Matcher2<T> selector) throws StoreException;
}
