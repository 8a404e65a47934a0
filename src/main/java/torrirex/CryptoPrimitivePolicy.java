/*
 * Interface for deciding whether a set of BCCryptoPrimitive uses is allowed for an algorithm name
 * with parameters, for a key, or for both together.
 */
package torrirex;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.util.Set;

import org.bouncycastle.jsse.java.security.BCCryptoPrimitive;

public interface CryptoPrimitivePolicy
{
    boolean permits(Set<BCCryptoPrimitive> set, String s, AlgorithmParameters algorithmParameters);

    boolean permits(Set<BCCryptoPrimitive> set, String s, Key key, AlgorithmParameters algorithmParameters);

    boolean permits(Set<BCCryptoPrimitive> set, Key key);
}
