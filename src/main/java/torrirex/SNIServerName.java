package torrirex;

import java.util.Arrays;

/** A server name of the TLS SNI extension: its type (0 = host name) and encoded bytes. */
public class SNIServerName {
    private final int type;
    private final byte[] encoded;

    public SNIServerName(int type, byte[] encoded) {
        this.type = type;
        this.encoded = encoded.clone();
    }

    public int getType() {
        return type;
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SNIServerName && ((SNIServerName) o).type == type
                && Arrays.equals(((SNIServerName) o).encoded, encoded);
    }

    @Override
    public int hashCode() {
        return 31 * type + Arrays.hashCode(encoded);
    }
}
