/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the stream that hands a file's
 * content to the office app when it saves (OfficeEventListener.onSaveFile takes it as the save
 * callback). Only what OfficeAgent calls: close.
 */
package torrirex;

public abstract class OfficeInputStream extends SaveFileCallback.Stub {
    public abstract void close();
}
