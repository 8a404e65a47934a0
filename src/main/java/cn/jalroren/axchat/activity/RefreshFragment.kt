/*
 * Wraps a navigation handler and runs it first. For items that enable refresh, it then calls the
 * refresh callback of the fragment that is current afterwards, skipping a null fragment or
 * callback.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.utils.FragmentLoader

internal class RefreshFragment(
    private val translation: (Int, NavItem) -> Unit,
    private val clazzUtil: FragmentLoader
) : (Int, NavItem) -> Unit {
    override fun invoke(index: Int, item: NavItem) {
        translation.invoke(index, item)

        if (item.isEnableRefresh) {
            clazzUtil.currentFragment?.onRefresh?.invoke()
        }
    }
}
