/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): one PDF document's AIDL
 * interface, known in torrirex under this name; WpsOfficeService only hands it on.
 */
package torrirex;

import android.os.IInterface;

public interface PdfDocumentInterface extends IInterface {
}
