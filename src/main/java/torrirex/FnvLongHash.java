package torrirex;

public class FnvLongHash extends AbstractLongHash {
    public FnvLongHash(long value, int count) {
        super(value, count);
    }

    /**
     * Hashes through HashFunctions.fnvHash; both constructors only forward to AbstractLongHash.
     */
    @Override
    public long hash(String str) {
        return HashFunctions.fnvHash(str);
    }

    public FnvLongHash(long value) {
        super(value);
    }
}
