/*
 * Checks the mention adapter and the member-select adapter over three members sorted with
 * MemberNameComparator: Ann, then 张三, then the digit-led 7号 last. It checks letter lookup, then
 * ticks a checkbox in select mode on each adapter and reads back what each records.
 */
package torrirex

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AtMemberAdapterTest {
    private fun member(id: String, name: String, pinyin: String) =
        MemberInfo().apply { userId = id; userName = name; userPinyin = pinyin }

    @Test
    fun lettersFindTheirRunAndTickedRowsAreKept() {
        val context = RuntimeEnvironment.getApplication()
        val members = mutableListOf(member("u3", "张三", "zhangsan"), member("u1", "Ann", "ann"), member("u9", "7号", "7hao"))
        members.sortWith(MemberNameComparator())
        assertEquals(listOf("u1", "u3", "u9"), members.map { it.userId })
        val adapter = AtMemberAdapter(context, members)
        // Z finds index 1, the position of 张三 (zhangsan) in the sorted list; no member starts with
        // B, so that lookup gives -1.
        assertEquals(1, adapter.getSectionForLetter("Z"))
        assertEquals(-1, adapter.getSectionForLetter("B"))
        adapter.setSelect(true)
        // With no convertView a fresh row is inflated, and its first child is the checkbox.
        // Checking it fires the listener that fills selectedUserIndex with id to name.
        val row = adapter.getView(1, null, FrameLayout(context)) as LinearLayout
        (row.getChildAt(0) as CheckBox).isChecked = true
        assertEquals(mapOf("u3" to "张三"), adapter.selectedUserIndex)
        val admins = MemberSelectAdapter(context, members).apply { setSelect(true) }
        ((admins.getView(2, null, FrameLayout(context)) as LinearLayout).getChildAt(0) as CheckBox).isChecked = true
        // This adapter keys its selection by row position as a string and stores the user id as
        // the value.
        assertEquals(mapOf("2" to "u9"), admins.selectedUserIndex)
    }
}
