/*
 * Narrows the Bouncy Castle Store contract so that getMatches returns only certificate revocation
 * lists chosen by a selector.
 */
package torrirex;

import org.bouncycastle.util.Store;
import org.bouncycastle.util.Selector;
import java.security.cert.CRL;
import java.util.Collection;

import org.bouncycastle.util.StoreException;

public interface CRLStore<T extends CRL> extends Store<T> {
    @Override // torrirex.Store
    Collection<T> getMatches(Selector<T> selector) throws StoreException;
}
