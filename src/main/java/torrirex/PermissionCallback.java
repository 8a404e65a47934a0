/*
 * Callback that is told whether a permission was granted or denied.
 */
package torrirex;

public interface PermissionCallback {
    void onPermissionOk(Permission permission);
    void onPermissionDenied(Permission permission);
}
