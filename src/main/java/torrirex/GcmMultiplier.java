package torrirex;

public class GcmMultiplier implements BlockMultiplier {

    private long[] H;

    @Override
    public void init(byte[] h) {
        // Must run before multiplyH, which otherwise sees a null H.
        this.H = GcmUtil.asLongs(h);
    }

    @Override
    public void multiplyH(byte[] block) {
        long[] asLongs = GcmUtil.asLongs(block);
        GcmUtil.multiply(asLongs, this.H);
        // The product overwrites the caller's block in place.
        GcmUtil.asBytes(asLongs, block);
    }
}
