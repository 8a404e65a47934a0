package torrirex;

/**
 * One fixed fact about the device, reported to the strategy server. Its callers only pass it to and from the server.
 */
public class StaticDeviceReport {
}
