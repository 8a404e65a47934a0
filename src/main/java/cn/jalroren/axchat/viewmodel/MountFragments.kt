/*
 * Mounts the main screen's navigation fragments in one batched transaction. Each item's fragment
 * is loaded and removed from any earlier host. It is then added under its nav id and shown if
 * primary, otherwise hidden. The primary item also becomes the current fragment and stores its
 * index in AppRepository.
 */
package cn.jalroren.axchat.viewmodel

import android.content.MutableContextWrapper
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository

suspend fun MainViewModel.mountFragments(activity: BaseActivity, navs: List<NavItem>) {
    val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
    navs.forEachIndexed { index, nav ->
        val fragment = clazzUtil.loadFragment(nav, MutableContextWrapper(activity), true)
        //判断是否已经添加过了
        if (fragment.isAdded) {
            // An already added fragment is removed in its own transaction and committed
            // immediately, so the shared transaction below adds a detached fragment.
            val beginTransaction = fragment.parentFragmentManager.beginTransaction()
            beginTransaction.remove(fragment)
            beginTransaction.commitNowAllowingStateLoss()
            LogServer.debug("MainViewModel", "移除一个fragment:${nav.id}")
        }
        fragmentTransaction.add(
            R.id.main_fragment, fragment, nav.id
        )
        LogServer.debug("MainViewModel", "添加一个fragment:${nav.id}")
        // If several items are primary, the last one wins: with primaries at indexes 0 and 2, the
        // current index ends as 2.
        if (nav.isPrimary) {
            clazzUtil.currentFragment = fragment
            AppRepository.currentMainViewIndex = index
            fragmentTransaction.show(fragment)
            LogServer.debug("MainViewModel", "显示一个fragment:${nav.id}")
            if (nav.isNotify) {
                // A primary item with the notify flag also bumps the socket's count.
                imSocket.addCount()
            }
        } else {
            LogServer.debug("MainViewModel", "隐藏一个fragment:${nav.id}")
            fragmentTransaction.hide(fragment)
        }
    }
    // A single commit after the loop applies all adds, shows and hides; allowing state loss avoids
    // an exception after the activity's state is saved.
    fragmentTransaction.commitAllowingStateLoss()
}
