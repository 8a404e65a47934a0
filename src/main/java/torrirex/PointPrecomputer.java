package torrirex;

/**
 * This maps a point to its precomputed form, returned as a Point2.
 */
public interface PointPrecomputer
{
    Point2 precompute(Point2 p);
}
