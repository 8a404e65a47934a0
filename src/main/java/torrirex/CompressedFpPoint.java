/*
 * Represents a curve point whose stored y holds a lambda-style value rather than affine y, and
 * implements addition, doubling, negation and a combined double-then-add on projective coordinates
 * with one Z, using field addition where other forms would subtract. A point with zero x is
 * treated as a special case in every arithmetic method, and several results use x zero with y set
 * to the curve's B coefficient. New points carry this point's compression flag, except in detach.
 * getYCoord turns the stored value back into affine y.
 */
package torrirex;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class CompressedFpPoint
    extends ECPoint.Base
{
    /**
     * Delegates with compression off, so the null-pairing check below still applies.
     */
    public CompressedFpPoint(ECCurve curve, ECFieldElement x, ECFieldElement y)
    {
        this(curve, x, y, false);
    }

    public CompressedFpPoint(ECCurve curve, ECFieldElement x, ECFieldElement y,
        boolean withCompression)
    {
        super(curve, x, y);

        // x and y must be both null or both set; for example, x set with y null throws.
        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.withCompression = withCompression;
    }

    /**
     * Takes Z coordinates explicitly and does no null check, so callers must pass a consistent
     * pair.
     */
    public CompressedFpPoint(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs,
        boolean withCompression)
    {
        super(curve, x, y, zs);

        this.withCompression = withCompression;
    }

    @Override
    public boolean getCompressionYTilde()
    {
        ECFieldElement X = this.getRawXCoord();
        // A zero x always gives false; otherwise the result says whether the low bits of raw y and
        // x differ, e.g. y ending in 1 and x ending in 0 gives true.
        if (X.isZero())
        {
            return false;
        }
        ECFieldElement Y = this.getRawYCoord();
        return Y.testBitZero() != X.testBitZero();
    }

    @Override
    public ECPoint detach()
    {
        // Uses the three-argument constructor, so the copy has no curve and its compression flag
        // is reset to false.
        return new CompressedFpPoint(null, this.getAffineXCoord(), this.getAffineYCoord());
    }

    @Override
    public ECPoint add(ECPoint b)
    {
        if (this.isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.getCurve();
        ECFieldElement X1 = this.x, Y1 = this.y;
        ECFieldElement X2 = b.getRawXCoord(), Y2 = b.getRawYCoord();

        // A zero-x first operand is handled by swapping the operands, unless both have zero x,
        // which yields infinity.
        if (X1.isZero())
        {
            if (X2.isZero())
            {
                return curve.getInfinity();
            }

            return b.add(this);
        }

        ECFieldElement Z1 = zs[0];
        ECFieldElement Z2 = b.getZCoord(0);

        ECFieldElement u1, u2, v1, v2;
        // Each coordinate is multiplied by the other point's Z so both share a denominator; a Z of
        // one skips the multiply.
        boolean Z1IsOne = Z1.isOne();
        if (Z1IsOne)
        {
            u1 = Y2;
            v1 = X2;
        }
        else
        {
            u1 = Y2.multiply(Z1);
            v1 = X2.multiply(Z1);
        }
        boolean Z2IsOne = Z2.isOne();
        if (Z2IsOne)
        {
            u2 = Y1;
            v2 = X1;
        }
        else
        {
            u2 = Y1.multiply(Z2);
            v2 = X1.multiply(Z2);
        }

        ECFieldElement u = u2.add(u1);
        ECFieldElement v = v2.add(v1);
        // Equal scaled x with equal scaled y is handed to twice; equal scaled x alone gives
        // infinity.
        if (v.isZero())
        {
            if (u.isZero())
            {
                return this.twice();
            }
            return curve.getInfinity();
        }

        // A zero-x second operand takes an affine path: this point is normalized and its
        // coordinates used directly, and a zero result x gives the special point with y equal to
        // B.
        if (X2.isZero())
        {
            ECPoint l1Affine = this.normalize();
            ECFieldElement X1Affine = l1Affine.getXCoord();
            ECFieldElement s = l1Affine.getYCoord();

            ECFieldElement X3 = s.add(Y2).divide(X1Affine);
            ECFieldElement L3 = X3.square().add(X3).add(X1Affine);
            if (L3.isZero())
            {
                return new CompressedFpPoint(curve, L3, curve.getB(), withCompression);
            }

            ECFieldElement Y3 = X3.multiply(X1Affine.add(L3)).add(L3).add(s).divide(L3).add(L3);

            return new CompressedFpPoint(curve, L3, Y3, new ECFieldElement[]{ curve
                .fromBigInteger(Constants.ONE) }, withCompression);
        }

        ECFieldElement vSquared = v.square();
        ECFieldElement uv2 = u.multiply(v2);
        ECFieldElement uv1 = u.multiply(v1);
        ECFieldElement X3 = uv2.multiply(uv1);
        // A zero product x also returns the zero-x special point with y equal to B.
        if (X3.isZero())
        {
            return new CompressedFpPoint(curve, X3, curve.getB(), withCompression);
        }

        ECFieldElement v3 = u.multiply(vSquared);
        // v3 gets the Z2 factor only when Z2 is not one, matching the scaling already applied to
        // u2 and v2.
        if (!Z2IsOne)
        {
            v3 = v3.multiply(Z2);
        }

        ECFieldElement L3 = uv1.add(vSquared).squarePlusProduct(v3, Y1.add(Z1));

        ECFieldElement Z3;
        // Z3 is v3 times Z1, and the multiply is skipped when Z1 is one.
        if (Z1IsOne)
        {
            Z3 = v3;
        }
        else
        {
            Z3 = v3.multiply(Z1);
        }

        return new CompressedFpPoint(curve, X3, L3, new ECFieldElement[]{ Z3 }, withCompression);
    }

    @Override
    public ECPoint negate()
    {
        if (this.isInfinity())
        {
            return this;
        }

        ECFieldElement X = this.x;
        // Zero-x points, like infinity, come back unchanged; any other point keeps x and Z and
        // gets y plus Z.
        if (X.isZero())
        {
            return this;
        }

        ECFieldElement Y = this.y, Z = zs[0];
        return new CompressedFpPoint(curve, X, Y.add(Z), new ECFieldElement[]{ Z },
            withCompression);
    }

    @Override
    public ECPoint twice()
    {
        if (this.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.getCurve();

        ECFieldElement L1 = this.x;
        // Doubling a zero-x point gives infinity.
        if (L1.isZero())
        {
            return curve.getInfinity();
        }

        ECFieldElement Y1 = this.y, Z1 = zs[0];

        boolean Z1IsOne = Z1.isOne();
        ECFieldElement X1, S;
        // With Z one, X1 stays one and S is y squared plus y; otherwise X1 is Z squared and S is
        // (y + Z) times y, and these values are used through the rest of the method.
        if (Z1IsOne)
        {
            X1 = Z1;
        }
        else
        {
            X1 = Z1.square();
        }
        if (Z1IsOne)
        {
            S = Y1.square().add(Y1);
        }
        else
        {
            S = Y1.add(Z1).multiply(Y1);
        }
        // A zero S returns the zero-x special point with y equal to B.
        if (S.isZero())
        {
            return new CompressedFpPoint(curve, S, curve.getB(), withCompression);
        }

        ECFieldElement L1Squared = S.square();

        ECFieldElement L3;
        if (Z1IsOne)
        {
            L3 = S;
        }
        else
        {
            L3 = S.multiply(X1);
        }

        ECFieldElement B = Y1.add(L1).square();
        ECFieldElement L1plus2S = B.add(S).add(X1);
        ECFieldElement aX1Squared;
        if (Z1IsOne)
        {
            aX1Squared = Z1;
        }
        else
        {
            aX1Squared = X1.square();
        }
        ECFieldElement Y3 = L1plus2S.multiply(B).add(aX1Squared).add(L1Squared).add(L3);

        // The new x is S squared, and the new Z is L3, which is S, scaled by Z squared when Z is
        // not one.
        return new CompressedFpPoint(curve, L1Squared, Y3, new ECFieldElement[]{ L3 },
            withCompression);
    }

    @Override
    public ECPoint twicePlus(ECPoint b)
    {
        if (this.isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this.twice();
        }

        ECCurve curve = this.getCurve();

        ECFieldElement L1 = this.x;
        if (L1.isZero())
        {
            return b;
        }

        ECFieldElement X2 = b.getRawXCoord(), Z2 = b.getZCoord(0);
        // The combined formula needs the second point with non-zero x and Z equal to one; any
        // other case falls back to doubling and then adding.
        if (X2.isZero() || !Z2.isOne())
        {
            return this.twice().add(b);
        }

        ECFieldElement Y1 = this.y, Z1 = zs[0];
        ECFieldElement Y2 = b.getRawYCoord();

        ECFieldElement L1Squared = L1.square();
        ECFieldElement s = Y1.square();
        ECFieldElement t = Z1.square();
        ECFieldElement gammaOnCurve = s.add(Y1.multiply(Z1));
        ECFieldElement Y2plus1 = Y2.addOne();
        ECFieldElement W = Y2plus1.multiply(t).add(s).multiplyPlusProduct(gammaOnCurve, L1Squared, t);
        ECFieldElement X3 = X2.multiply(t);
        ECFieldElement L3 = X3.add(gammaOnCurve).square();

        // A zero L3 with zero W returns b doubled; a zero L3 alone gives infinity.
        if (L3.isZero())
        {
            if (W.isZero())
            {
                return b.twice();
            }

            return curve.getInfinity();
        }

        if (W.isZero())
        {
            return new CompressedFpPoint(curve, W, curve.getB(), withCompression);
        }

        ECFieldElement X3Squared = W.square().multiply(X3);
        ECFieldElement Z3 = W.multiply(L3).multiply(t);
        ECFieldElement Y3 = W.add(L3).square().multiplyPlusProduct(gammaOnCurve, Y2plus1, Z3);

        return new CompressedFpPoint(curve, X3Squared, Y3, new ECFieldElement[]{ Z3 },
            withCompression);
    }

    @Override
    public ECFieldElement getYCoord()
    {
        ECFieldElement X = this.x, L = this.y;

        // Infinity and zero-x points return the stored value without conversion.
        if (this.isInfinity() || X.isZero())
        {
            return L;
        }

        // Y is actually Lambda (X + Y/X) here; convert to affine value on the fly
        ECFieldElement Y = L.add(X).multiply(X);
        ECFieldElement Z = zs[0];
        if (!Z.isOne())
        {
            // The division is skipped when Z is one.
            Y = Y.divide(Z);
        }
        return Y;
    }
}
