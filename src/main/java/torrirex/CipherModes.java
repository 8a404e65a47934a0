package torrirex;

/**
 * 密码模式常量
 *
 */
public class CipherModes {

    /** 空 */
    public static final int NULL		= 0;
    /** SM4_CBC */
    public static final int SM4_CBC 	= 1;
    /** SM4_GCM */
    public static final int SM4_GCM 	= 2;

}
