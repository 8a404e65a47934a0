package torrirex;

import org.bouncycastle.math.ec.ECPoint;

/**
 * This maps a point to its precomputed form, returned as a ECPoint.
 */
public interface PointPrecomputer
{
    ECPoint precompute(ECPoint p);
}
