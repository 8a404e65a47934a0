package torrirex;

/**
 * Marks the callback interfaces of the IM clients (FileClient.FileCallback); each declares its own
 * methods.
 */
public interface BaseCallback {
}
