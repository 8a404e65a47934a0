/*
 * Carries a write key, IV and sequence value through KeyMaterialBase, and adds a cipher key size
 * that is set only at construction.
 */
package torrirex;

/**
 * cipher key material
 */
public class CipherKeyMaterial extends KeyMaterialBase{

    private int cipherKeySize;

    public CipherKeyMaterial(byte[] _engWriteKey, byte[] _engWriteIv, int _sequeue, int _cipherKeySize) {
        super(_engWriteKey, _engWriteIv, _sequeue);
        cipherKeySize = _cipherKeySize;
    }

    public int getCipherKeySize() {
        return cipherKeySize;
    }
}
