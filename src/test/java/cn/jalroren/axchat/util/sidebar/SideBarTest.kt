/*
 * Builds a SideBar by hand and feeds it names, then checks two things: the letter index it
 * derives, and the letter a touch picks, which goes both to the listener and into the hint
 * TextView.
 */
package cn.jalroren.axchat.util.sidebar

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SideBarTest {
    @Test
    fun touchingALetterShowsItAndTellsTheList() {
        val context = RuntimeEnvironment.getApplication()
        val bar = SideBar(context)
        val hint = TextView(context)
        bar.setTextView(hint)
        bar.setIndex(listOf("zhangsan", "anming", "1hao", "bob", "ada"))
        // Worked: zhangsan gives Z, anming and ada give a single A, bob gives B, and 1hao, which
        // starts with a digit, gives # at the end.
        assertEquals(listOf("A", "B", "Z", "#"), bar.index)
        bar.layout(0, 0, 40, 400)
        var picked: String? = null
        bar.setOnTouchingLetterChangedListener { picked = it }
        val t = SystemClock.uptimeMillis()
        // 400 px / 4 letters: y = 250 is the third cell
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 250f, 0))
        assertEquals("Z", picked)
        assertEquals("Z", hint.text.toString())
    }
}
