package torrirex;

/** The permission a PermissionCallback reports on; the callback reads no member of it. */
public class Permission {
}
