/*
 * Function object that maps each integer to itself, with no change.
 */
package cn.jalroren.axchat.ui.view.video

object IntIdentityLambda2 : (Int) -> Int {
    override fun invoke(int: Int): Int {
        return int
    }
}
