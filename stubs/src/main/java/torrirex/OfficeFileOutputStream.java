/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): an OfficeOutputStream writing a
 * file. Only what OfficeAgent calls: open by path (FileNotFoundException when it can't be made),
 * close.
 */
package torrirex;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class OfficeFileOutputStream extends OfficeOutputStream {
    private final FileOutputStream out;

    public OfficeFileOutputStream(String path) throws FileNotFoundException {
        this.out = new FileOutputStream(path);
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }
}
