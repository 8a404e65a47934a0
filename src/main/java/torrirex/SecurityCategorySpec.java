package torrirex;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Parameter spec that only carries a security category name; the constructor checks nothing.
 */
public class SecurityCategorySpec
    implements AlgorithmParameterSpec
{

    /* *
     * Heuristic I
     */
    public static final String HEURISTIC_I = SecurityCategoryNames.getName(0);
    /* *
     * Heuristic III (size)
     */
    public static final String HEURISTIC_III_SIZE = SecurityCategoryNames.getName(1);
    /* *
     * Heuristic III (speed)
     */
    public static final String HEURISTIC_III_SPEED = SecurityCategoryNames.getName(2);
    /* *
     * Provably secure I
     */
    public static final String PROVABLY_SECURE_I = SecurityCategoryNames.getName(3);
    /* *
     * Provably secure III
     */
    public static final String PROVABLY_SECURE_III = SecurityCategoryNames.getName(4);


    private String securityCategory;

    /**
     * Any string, including null, is accepted and returned unchanged by getSecurityCategory.
     */
    public SecurityCategorySpec(String securityCategory)
    {
        this.securityCategory = securityCategory;
    }

    /* *
     * Get the Security Category
     *
     * @return The security category, matches one of
     * <p>Security category constants</p>
     */
    public String getSecurityCategory()
    {
        return securityCategory;
    }
}
