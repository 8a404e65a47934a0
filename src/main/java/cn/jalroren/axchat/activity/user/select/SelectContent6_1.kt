/*
 * Waits 300 ms, then fills the string resource's route template with the search screen id and the
 * current search text, which is used for two placeholders. It then navigates there, passing
 * SelectContent6_1_1 as the navigation options builder.
 */
package cn.jalroren.axchat.activity.user.select

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import cn.jalroren.axchat.R
import kotlinx.coroutines.delay

internal suspend fun selectContent6_1(
    navController: NavHostController,
    context: Context,
    searchValue: MutableState<String>
) {
    // Suspends the calling coroutine, so navigation happens 300 ms after the call.
    delay(300)

    val searchNavRoute = context.getString(
        R.string.id_value_search_value,  // 资源中已经包含路径和参数占位符
        NavScreens.SearchScreen.id,       // 路径占位符
        searchValue.value,
        searchValue.value
    )

    navController.navigate(searchNavRoute, builder = SelectContent6_1_1)
}
