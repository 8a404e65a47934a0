package torrirex;

/** The application server, as SsoClientImpl holds it; it calls no member of it yet. */
public interface AppServer {
}
