package torrirex;

/** Supertype of BlockCipherOutput; callers call no member of it. */
public interface CipherBase {
}
