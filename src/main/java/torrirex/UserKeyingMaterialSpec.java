package torrirex;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Holds keying material as a parameter spec. The array passes through ByteArrays.clone both in and
 * out.
 */
public class UserKeyingMaterialSpec implements AlgorithmParameterSpec
{
    private final byte[] userKeyingMaterial;

    public UserKeyingMaterialSpec(
            byte[] userKeyingMaterial)
    {
        this.userKeyingMaterial = ByteArrays.clone(userKeyingMaterial);
    }

    public byte[] getUserKeyingMaterial()
    {
        return ByteArrays.clone(userKeyingMaterial);
    }
}
