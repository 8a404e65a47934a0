/*
 * Holds a possibly null KSerializer for T in a public JVM field.
 */
package torrirex

import kotlinx.serialization.KSerializer

class SerialWrapper<T>(
    @JvmField val serializer: KSerializer<T>?
) {
}
