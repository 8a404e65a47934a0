/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * IClipboardManager: the clipboard the office engine copies to and pastes from.
 */
package cn.wps.moffice.util;

import java.io.FileDescriptor;

public interface IClipboardManager {
    void closeAssetFileDescriptor();

    String[] getMIMEType();

    FileDescriptor getFileDescriptor();

    CharSequence getText();

    boolean hasPrimaryClip();

    boolean hasText();

    void setPrimaryClip(String label, String text);

    void setText(CharSequence text);
}
