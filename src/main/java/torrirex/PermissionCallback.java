package torrirex;

/**
 * Receives the outcome of a permission check, with the permission concerned.
 */
public interface PermissionCallback {
    void onPermissionOk(zw7 permission);
    void onPermissionDenied(zw7 permission);
}
