/*
 * Filters SRP6 groups, accepting one only when its prime N and generator G match a group in its
 * list. The default list holds the seven standard groups from 1024 to 8192 bits, added once in a
 * static block. accept scans the list in order and stops at the first match.
 */
package torrirex;

import org.bouncycastle.tls.crypto.SRP6Group;
import org.bouncycastle.tls.crypto.SRP6StandardGroups;
import java.math.BigInteger;
import java.util.Vector;

public class DhGroupAcceptor
        implements ItemFilter {
    /**
     * The no-argument constructor stores this same Vector rather than a copy, so every default
     * instance shares it.
     */
    protected static final Vector DEFAULT_GROUPS = new Vector();

    protected Vector groups;

    static {
        DEFAULT_GROUPS.addElement(SRP6StandardGroups.rfc5054_1024);
        DEFAULT_GROUPS.addElement(SRP6StandardGroups.rfc5054_1536);
        DEFAULT_GROUPS.addElement(SRP6StandardGroups.rfc5054_2048);
        DEFAULT_GROUPS.addElement(SRP6StandardGroups.rfc5054_3072);
        DEFAULT_GROUPS.addElement(SRP6StandardGroups.rfc5054_4096);
        DEFAULT_GROUPS.addElement(SRP6StandardGroups.rfc5054_6144);
        DEFAULT_GROUPS.addElement(SRP6StandardGroups.rfc5054_8192);
    }

    public DhGroupAcceptor() {
        this(DEFAULT_GROUPS);
    }

    public DhGroupAcceptor(Vector groups) {
        this.groups = groups;
    }

    @Override
    public boolean accept(SRP6Group item) {
        for (int i = 0; i < this.groups.size(); i++) {
            if (areGroupsEqual(item, (SRP6Group) this.groups.elementAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at once for the same object; otherwise N is compared first, and G is compared
     * only if N matches.
     */
    public boolean areGroupsEqual(SRP6Group param1,
                                  SRP6Group param2) {
        if (param1 == param2) {
            return true;
        }
        return ((areParametersEqual(param1.getN(), param2.getN()))
                && (areParametersEqual(param1.getG(), param2.getG())));
    }

    public boolean areParametersEqual(BigInteger param1,
                                      BigInteger param2) {
        // Two null values count as equal through this identity test; non-null values are compared
        // by BigInteger value.
        if (param1 == param2) {
            return true;
        }
        return param1.equals(param2);
    }
}
