/*
 * Function object that returns its Int argument unchanged.
 */
package cn.jalroren.axchat.ui.view.video

/**
 * Description: Identity(Int)
 *
 */
@Suppress("METHOD_OVERRIDE", "unused")
object IdentityInt : (Int) -> Int {
    override fun invoke(i: Int): Int {
        return i
    }
}
