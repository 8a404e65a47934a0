package torrirex;

import java.util.Enumeration;

public class CurveRegistry
{
    public static Enumeration getNames()
    {
        return NamedCurves.getNames();
    }

    /**
     * Tries the string as a curve name first, then as an object identifier. Returns null if
     * neither matches or it is not a valid identifier.
     */
    public static CurveSpec getParameterSpec(
            String name)
    {
        CurveEntry ecP = NamedCurves.getByName(name);

        if (ecP == null)
        {
            try
            {
                ecP = NamedCurves.getByOID(new ObjectIdentifier(name));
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

        return new CurveSpec(
                name,
                ecP.getCurve(),
                ecP.getG(),
                ecP.getN(),
                ecP.getH(),
                ecP.getSeed());
    }
}
