/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the stream that the office app
 * writes an opened file's content into (OfficeEventListener.onOpenFile takes it as the open
 * callback). Only what OfficeAgent calls: close.
 */
package torrirex;

public abstract class OfficeOutputStream extends OpenFileCallback.Stub {
    public abstract void close();
}
