/*
 * Remembers one bundle-building lambda that puts the current user's id under "userId"; the id is
 * read each time the lambda runs, not when it is remembered.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.jalroren.axchat.im.constants.UserConstants
import torrirex.BundleBuilder
import xyz.garvotro.router.put

@Composable
fun rememberTopBarImParams(): BundleBuilder.() -> Unit = remember {
    {
        put("userId", UserConstants.USER_INFO.id)
    }
}
