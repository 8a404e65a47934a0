package torrirex;

/** The settings a connection is made with (ServerConnection); read by no caller yet. Written from its caller. */
public class ConnectionConfig2 {
}
