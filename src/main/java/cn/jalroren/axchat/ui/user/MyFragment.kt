package cn.jalroren.axchat.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.fragment.BaseFragment
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.ui.theme.AppMd3Theme

class MyFragment : BaseFragment() {
    @Composable
    fun CommonRow(text: String, icon: Painter, onClick: () -> Unit) {
        Card(
            Modifier
                .fillMaxWidth()
                .padding(20.dp, 0.dp)
                .height(60.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
        ) {
            Row(
                Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
                    .padding(20.dp, 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The width left after the arrow is split 0.3 : 1 between icon and text. For
                // example, 260dp gives the icon 60dp and the text 200dp.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .weight(0.3f)
                )
                Text(text, modifier = Modifier.weight(1f))
                Icon(Icons.AutoMirrored.Filled.ArrowForwardIos, null)
            }
        }
    }

    @Composable
    fun UserInfoLazyList(modifier: Modifier, userInfo: UserInfo) {
        val departmentName = userInfo.departmentName.orEmpty()
        val userStatus = userInfo.userStatus.orEmpty()
        // A null map, a missing key or a non-String value all become "".
        val userStatusUrl = userStatus["icon"] as? String ?: ""
        val userStatusText = userStatus["title"] as? String ?: ""
        val name = userInfo.name.orEmpty()
        val commonBgColor = colorResource(R.color.common_bg_color)
        // The remembered state keeps the scroll position across recompositions.
        LazyColumn(
            modifier = modifier,
            rememberLazyListState()
        ) {
            UserInfoLazyListContent(
                userInfo,
                name,
                commonBgColor,
                departmentName,
                userStatusUrl,
                this@MyFragment,
                userStatusText
            )(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireActivity()).apply {
            // The composition is disposed when this view detaches from the window or is released
            // from a pooling container, not when the fragment is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                val commonBg = colorResource(R.color.common_bg)
                val commonBgColor = colorResource(R.color.common_bg_color)
                // Keyed on Unit, so this runs once each time this composition starts, not on
                // recomposition.
                LaunchedEffect(Unit) {
                    requestUserInfoOnCreate(this@MyFragment)
                }
                // LoginStateInit is shown until the flow's first emission.
                val loginState = LoginClientKt.loginState.collectAsState(initial = LoginClientKt.LoginState2.LoginStateInit)
                val sysPaddingValues by mainViewModel.systemBarPaddingState.collectAsState(PaddingValues())
                AppMd3Theme {
                    LoginStateContent(commonBg, commonBgColor, this@MyFragment, loginState)()
                }
            }
        }
        // The fragment's root is boxView, not composeView.
        boxView.addView(composeView)
        return boxView
    }
}
