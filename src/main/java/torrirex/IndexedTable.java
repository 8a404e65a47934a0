/*
 * Gives indexed access to a table of elliptic-curve points and reports its size.
 */
package torrirex;

import org.bouncycastle.math.ec.ECPoint;

public interface IndexedTable {
    int getSize();

    ECPoint lookup(int index);
}
