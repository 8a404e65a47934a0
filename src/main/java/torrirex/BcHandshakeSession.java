package torrirex;

/** The handshake session an Unwrapper hands back; callers call no member of it. */
public interface BcHandshakeSession {
}
