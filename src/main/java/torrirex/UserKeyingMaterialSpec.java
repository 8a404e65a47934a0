package torrirex;

import org.bouncycastle.util.Arrays;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Holds keying material as a parameter spec. The array passes through Arrays.clone both in and
 * out.
 */
public class UserKeyingMaterialSpec implements AlgorithmParameterSpec
{
    private final byte[] userKeyingMaterial;

    public UserKeyingMaterialSpec(
            byte[] userKeyingMaterial)
    {
        this.userKeyingMaterial = Arrays.clone(userKeyingMaterial);
    }

    public byte[] getUserKeyingMaterial()
    {
        return Arrays.clone(userKeyingMaterial);
    }
}
