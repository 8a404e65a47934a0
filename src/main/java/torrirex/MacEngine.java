package torrirex;

/** A MAC over a key slice, fed in pieces (JceMacAdapter). */
public interface MacEngine {
    byte[] calculateMAC();

    int getMacLength();

    void reset();

    void setKey(byte[] keyBytes, int offset, int length);

    void update(byte[] bytes, int offset, int length);
}
