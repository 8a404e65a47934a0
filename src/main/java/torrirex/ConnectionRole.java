package torrirex;

/** Which end of a connection this is (ServerConnection). */
public interface ConnectionRole {
    boolean isServer();
}
