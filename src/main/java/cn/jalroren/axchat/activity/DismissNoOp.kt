/*
 * A shared callable that does nothing when invoked, so dismiss requests are ignored.
 */
package cn.jalroren.axchat.activity

internal object DismissNoOp : () -> Unit {
    override fun invoke() {}
}
