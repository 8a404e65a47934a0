package torrirex;

/**
 * 加解密的模式
 */
public class CipherMode {

    /**
     * stream 模式
     */
    public static final int stream = 0;

    /**
     * block 块模式
     */
    public static final int block = 1;

    /**
     * aead 模式
     */
    public static final int aead = 2;
}
