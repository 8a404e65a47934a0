/*
 * Copies each of this package's SNI names into a javax.net.ssl.SNIServerName in the same order,
 * and returns the copies as a read-only list.
 */
package torrirex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.StandardConstants;

/** Turns SNIServerName back into the JDK's SNI server names (ServerNameSniSession). */
public final class SniConverter {
    private SniConverter() {
    }

    public static List<javax.net.ssl.SNIServerName> exportSNIServerNames(List<SNIServerName> names) {
        if (names == null || names.isEmpty()) {
            return Collections.emptyList();
        }
        List<javax.net.ssl.SNIServerName> result = new ArrayList<>(names.size());
        for (SNIServerName name : names) {
            if (name.getType() == StandardConstants.SNI_HOST_NAME) {
                // SNIHostName parses the encoded bytes as a host name and throws
                // IllegalArgumentException when they do not form one.
                result.add(new SNIHostName(name.getEncoded()));
            } else {
                // The JDK class is abstract, so every other name type becomes an anonymous
                // subclass that holds the same type and bytes.
                result.add(new javax.net.ssl.SNIServerName(name.getType(), name.getEncoded()) {
                });
            }
        }
        return Collections.unmodifiableList(result);
    }
}
