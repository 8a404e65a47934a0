/*
 * Single-method predicate that returns true or false for an SRP6Group.
 */
package torrirex;

import org.bouncycastle.tls.crypto.SRP6Group;

public interface ItemFilter {
    boolean accept(SRP6Group n);
}
