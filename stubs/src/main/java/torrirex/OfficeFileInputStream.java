/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): an OfficeInputStream reading a
 * file. Only what OfficeAgent calls: open by path (FileNotFoundException when missing), close.
 */
package torrirex;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OfficeFileInputStream extends OfficeInputStream {
    private final FileInputStream in;

    public OfficeFileInputStream(String path) throws FileNotFoundException {
        this.in = new FileInputStream(path);
    }

    @Override
    public void close() {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
