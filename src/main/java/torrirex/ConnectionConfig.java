package torrirex;

/** The settings a connection is made with (ServerConnection); read by no caller yet. */
public class ConnectionConfig {
}
