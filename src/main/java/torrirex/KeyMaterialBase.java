package torrirex;

/** The key, IV and sequence number that CipherKeyMaterial adds a key size to. */
public class KeyMaterialBase {
    private final byte[] key;
    private final byte[] iv;
    private final int sequence;

    public KeyMaterialBase(byte[] key, byte[] iv, int sequence) {
        this.key = key;
        this.iv = iv;
        this.sequence = sequence;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getIv() {
        return iv;
    }

    public int getSequence() {
        return sequence;
    }
}
