/*
 * Copies each JDK SNI name's type and encoded bytes into the package's own SNIServerName and
 * returns a read-only list in the same order.
 */
package torrirex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Turns the JDK's SNI server names into SNIServerName (SniSslSession). */
public final class ServerNameUtil {
    private ServerNameUtil() {
    }

    public static List<SNIServerName> importSNIServerNames(List<javax.net.ssl.SNIServerName> names) {
        // Null or empty input gives a shared empty list rather than a new one.
        if (names == null || names.isEmpty()) {
            return Collections.emptyList();
        }
        List<SNIServerName> result = new ArrayList<>(names.size());
        for (javax.net.ssl.SNIServerName name : names) {
            result.add(new SNIServerName(name.getType(), name.getEncoded()));
        }
        return Collections.unmodifiableList(result);
    }
}
