package cn.jalroren.axchat.ui.user

import torrirex.CoroutineScopeHost

/**
 * Issues the same request as the retry action on the failure screen.
 */
suspend fun CoroutineScopeHost.requestUserInfoOnCreate(fragment: MyFragment) {
    fragment.mainViewModel.requestUserInfo()
}
