/*
 * An (Int) -> Int function that returns its argument unchanged, e.g. 3 gives 3.
 */
package cn.jalroren.axchat.ui.view.video

object VideoPlayerActivityOnCreate9:(Int)->Int{
    override fun invoke(index: Int): Int {
        return index
    }

}
