package torrirex;

/** The permission a PermissionCallback reports on; the callback reads no member of it. Written from its caller. */
public class zw7 {
}
