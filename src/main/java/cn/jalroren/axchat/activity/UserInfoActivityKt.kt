package cn.jalroren.axchat.activity

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import cn.jalroren.axchat.viewmodel.UserInfoViewModel
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlin.Pair

fun LazyListScope.userInfoLazyContent(
    arr: List<Pair<String, String>>,
    l: List<Pair<String, List<String>>>,
    imageRequest: ImageRequest,
    bgColor: Color,
    isDisableAddFriend: Boolean,
    userId: String,
    userStatusIcon: String,
    userStatusTitle: String,
    name: String,
    activity: UserInfoActivityKt,
    context: Context,
    friendState: UserInfoViewModel.FriendState
) {
    // An empty item still takes a list index, so it shifts the index of every later item used for
    // scrolling.
    item {
    }

    item {
        userInfoHeaderItem(
            imageRequest, bgColor, isDisableAddFriend, userId,
            userStatusIcon, userStatusTitle, name, activity, context, friendState
        )
    }

    // 构建列表内容
    if (arr.any { it.second.isNotEmpty() }) {
        item {
        }

        item {
            SectionTitle("基本信息")
        }

        item {
            // The padding before the background is a 20dp outer margin. The padding after it is
            // the 24dp by 10dp inset inside the white card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(8.dp))

                activity.KeyValueItem(
                    modifier = Modifier.fillMaxWidth(),
                    arr
                )
            }
        }
    }

    // The bottom 14dp spacer belongs to this section, so it is dropped when no detail list has
    // entries.
    if (l.any { it.second.isNotEmpty() }) {
        item {
        }

        item {
            SectionTitle("详细信息")
        }

        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(8.dp))

                activity.KeyValueListItem(
                    modifier = Modifier.fillMaxWidth(),
                    l
            )
            }
        }

        item {
            Spacer(Modifier.height(14.dp))
        }
    }
}

fun setSystemBars(
    systemUiController: SystemUiController,
    themeColor: Color,
    activity: Activity
) {
    // 设置导航栏透明
    systemUiController.setNavigationBarColor(
        Color.Transparent
    )
    // 设置状态栏颜色
    systemUiController.setStatusBarColor(
        themeColor
    )

    // 启用边缘到边缘显示
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}
