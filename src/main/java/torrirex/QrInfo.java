package torrirex;

/**
 * What a scanned login QR code stands for. Written from its callers, which only pass it to and from the server.
 */
public class QrInfo {
}
