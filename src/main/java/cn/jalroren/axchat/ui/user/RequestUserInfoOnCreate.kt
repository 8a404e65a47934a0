/*
 * Suspending CoroutineScope extension that has the fragment's main view model request user info.
 */
package cn.jalroren.axchat.ui.user

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.requestUserInfoOnCreate(fragment: MyFragment) {
    fragment.mainViewModel.requestUserInfo()
}
