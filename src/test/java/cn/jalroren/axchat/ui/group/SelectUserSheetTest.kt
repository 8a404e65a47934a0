/*
 * Shows a SelectUserSheet made for three rows on a bare activity, then checks its root
 * RecyclerView: it has three items, and the third is labelled "2", so rows count from 0. The
 * transaction is executed and the looper idled first, so the sheet's view exists before it is
 * read.
 */
package cn.jalroren.axchat.ui.group

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SelectUserSheetTest {

    @Test
    fun theSheetListsTheRowsItWasAskedFor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = SelectUserSheet.newInstance(3)
        sheet.show(activity.supportFragmentManager, "dialog")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val list = sheet.requireView() as RecyclerView
        // Nothing draws here, so the list is measured and laid out by hand; without that there are
        // no view holders to find.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("2", (list.findViewHolderForAdapterPosition(2)!!.itemView as TextView).text.toString())
    }
}
