/*
 * Defines a closed set of navigation destinations, each pairing a route id and display name with
 * the Navigation arguments it declares. Every destination declares a nullable string "name"
 * argument, and the search, architecture detail and group detail screens also declare a required
 * string key ("value" or "id"). Overrides written as getters rebuild their list and read
 * App.instance on each access. Stored overrides read it once, when the object is first
 * initialized, so App.instance must be ready by then.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App

sealed class NavScreens(
    val id: String,
    val name: String,
    open val argument: List<NamedNavArgument> = listOf(
        navArgument("name") {
            type = NavType.StringType
            nullable = true
        },
    )
){

    data object SummaryScreen : NavScreens(
        id = "summary",
        name =  "概览",
    ) {
        /**
         * No explicit type is set, so navArgument infers it from the string defaultValue; as a
         * getter, the resource string is resolved again on every read.
         */
        override val argument: List<NamedNavArgument>
            get() = listOf(
                navArgument("name"){
                    defaultValue = App.instance.getString(R.string.contact)
                    nullable = true
                },
            )
    }

    data object SearchScreen : NavScreens(
        id = "search",
        name = "搜索",
    ) {
        override val argument: List<NamedNavArgument> = listOf(
            navArgument("value"){
                type = NavType.StringType
            },
            navArgument("name"){
                defaultValue = App.instance.getString(R.string.search)
                type = NavType.StringType
                nullable = true
            },
        )
    }

    data object ArchitectureScreen : NavScreens(
        id = "arch",
        name = "架构",
    ) {
        override val argument: List<NamedNavArgument>
            get() = listOf(
                navArgument("name"){
                    defaultValue = App.instance.getString(R.string.architecture)
                    nullable = true
                },
            )
    }

    data object ArchitectureDetailScreen : NavScreens(
        id = "archDetail",
        name = "架构详细",
    ) {
        /**
         * Stored once at object initialization, so the resource default is fixed from then on,
         * unlike the getter-based screens.
         */
        override val argument: List<NamedNavArgument> = listOf(
            navArgument("id"){
                type = NavType.StringType
            },
            navArgument("name"){
                defaultValue = App.instance.getString(R.string.architecture)
                type = NavType.StringType
                nullable = true
            }
        )
    }

    data object FriendScreen : NavScreens(
        id = "friends",
        name = "好友",
    ) {
        override val argument: List<NamedNavArgument>
            get() = listOf(
                navArgument("name"){
                    defaultValue = App.instance.getString(R.string.my_friends)
                    nullable = true
                }
            )
    }

    data object GroupScreen : NavScreens(
        id = "group",
        name = "群聊",
    ) {
        override val argument: List<NamedNavArgument>
            get() = listOf(
                navArgument("name")
                {
                    defaultValue = App.instance.getString(R.string.my_group)
                    nullable = true
                }
            )
    }

    data object GroupDetailScreen : NavScreens(
        id = "groupDetail",
        name = "群详细",
    ) {
        override val argument: List<NamedNavArgument> = listOf(
            navArgument("id")
            {
                type = NavType.StringType
                // Required like "value" in SearchScreen; only this object spells out nullable =
                // false.
                nullable = false
            },
            navArgument("name"){
                type = NavType.StringType
                // Unlike the other screens, this default is a literal matching the object's name
                // rather than a string resource.
                defaultValue = "群详细"
                nullable = true
            }
        )
    }
}
