/*
 * Exposes a characteristic as a BigInteger and a dimension as an int.
 */
package torrirex;

import java.math.BigInteger;

public interface FieldDescriptor
{
    BigInteger getCharacteristic();
    int        getDimension();
}
