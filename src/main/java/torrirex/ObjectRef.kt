/*
 * Holds one nullable value of any type in a public field.
 */
package torrirex

class ObjectRef(
    @JvmField val ref: Any?,
) {
}
