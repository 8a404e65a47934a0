package torrirex;

/**
 * What a scanned login QR code stands for. Its callers only pass it to and from the server.
 */
public class QrInfo {
}
