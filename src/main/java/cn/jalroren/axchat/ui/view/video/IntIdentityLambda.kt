/*
 * Returns its integer argument unchanged, as a reusable function object.
 */
package cn.jalroren.axchat.ui.view.video

object IntIdentityLambda : (Int) -> Int {
    override fun invoke(int: Int): Int {
        return int
    }
}
