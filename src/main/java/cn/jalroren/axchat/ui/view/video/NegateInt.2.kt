package cn.jalroren.axchat.ui.view.video

object NegateInt : (Int) -> Int  {
    /**
     * Int.MIN_VALUE has no positive counterpart and negates to itself.
     */
    override fun invoke(value: Int): Int {
        return -value
    }
}
