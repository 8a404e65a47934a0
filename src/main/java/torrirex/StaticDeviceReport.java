package torrirex;

/**
 * One fixed fact about the device, reported to the strategy server. Written from its callers, which only pass it to and from the server.
 */
public class StaticDeviceReport {
}
