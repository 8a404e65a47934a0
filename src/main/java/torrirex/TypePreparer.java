package torrirex;

/**
 * Implementations take one vr5 and return a vr5 in its place.
 */
public abstract class TypePreparer {
    @r17
    public abstract vr5 prepareType(@r17 vr5 obj);
}
