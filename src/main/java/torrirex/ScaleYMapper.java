/*
 * Elliptic-curve point map for Bouncy Castle that scales each point's y coordinate by one fixed
 * field element through scaleY.
 */
package torrirex;

import org.bouncycastle.math.ec.ECPointMap;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

public class ScaleYMapper implements ECPointMap {
    protected final ECFieldElement scale;

    public ScaleYMapper(ECFieldElement scale) {
        this.scale = scale;
    }

    @Override
    public ECPoint map(ECPoint entry) {
        return entry.scaleY(scale);
    }
}
