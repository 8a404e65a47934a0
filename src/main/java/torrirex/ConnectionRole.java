package torrirex;

/** Which end of a connection this is (ServerConnection). Written from its caller. */
public interface ConnectionRole {
    boolean isServer();
}
