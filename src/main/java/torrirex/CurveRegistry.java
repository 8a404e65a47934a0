/*
 * Looks up elliptic curve parameters in Bouncy Castle's named curve table, first by name and then
 * by reading the string as a dotted OID, and returns null when neither lookup matches.
 */
package torrirex;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.X9ECParameters;
import java.util.Enumeration;

public class CurveRegistry
{
    public static Enumeration getNames()
    {
        return ECNamedCurveTable.getNames();
    }

    public static ECNamedCurveParameterSpec getParameterSpec(
            String name)
    {
        X9ECParameters ecP = ECNamedCurveTable.getByName(name);

        if (ecP == null)
        {
            try
            {
                // A string that is not a valid OID makes this constructor throw
                // IllegalArgumentException, which is reported as null.
                ecP = ECNamedCurveTable.getByOID(new ASN1ObjectIdentifier(name));
            }
            catch (IllegalArgumentException ex)
            {
                return null;
            }

            if (ecP == null)
            {
                return null;
            }
        }

        // The spec keeps the caller's string as its name, so an OID lookup yields a spec named by
        // the OID text.
        return new ECNamedCurveParameterSpec(
                name,
                ecP.getCurve(),
                ecP.getG(),
                ecP.getN(),
                ecP.getH(),
                ecP.getSeed());
    }
}
