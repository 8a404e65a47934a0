/*
 * Function object that negates an Int; Int.MIN_VALUE overflows back to itself.
 */
package cn.jalroren.axchat.ui.view.video

/**
 * Description: Argument=>negative(Argument)
 *
 */
@Suppress("METHOD_OVERRIDE", "unused")
object NegateInt : (Int) -> Int {
    override fun invoke(i: Int): Int {
        return -i
    }
}
