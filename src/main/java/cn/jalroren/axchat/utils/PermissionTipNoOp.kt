/*
 * A shared callback that takes no arguments and does nothing when invoked.
 */
package cn.jalroren.axchat.utils

private object PermissionTipNoOp : () -> Unit {
    override fun invoke() = Unit
}
