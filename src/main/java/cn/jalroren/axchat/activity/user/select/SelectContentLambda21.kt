/*
 * Renders SearchScreen as a navigation destination. It reads the search text from the back stack
 * entry's "value" argument and passes it along with the view model, excluded items and selection
 * callback.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * 选择内容界面 NavHost 配置
 */
internal class SelectContentLambda21(private val selectUserViewModel: SelectUserViewModel, private val excludeUsers: List<SelectItem>, private val onSelect: (SelectItem, List<SelectItem>) -> Unit) {
    @Composable
    operator fun invoke(`$this$composable`: AnimatedContentScope, nav: NavBackStackEntry) {
        // If the arguments bundle or its "value" key is absent, this throws IllegalStateException,
        // so every route to this destination must supply that argument.
        val v = nav.arguments?.getString("value")
            ?: throw IllegalStateException("搜索字符串不能为空".toString())
        SearchScreen(v, selectUserViewModel, excludeUsers, onSelect)
    }
}
