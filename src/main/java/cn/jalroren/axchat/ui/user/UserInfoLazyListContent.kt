/*
 * Builds the lazy-list items of the user page: a profile header, an optional favorites row and a
 * settings row, each preceded by a 16 dp spacer. The class is a function value over LazyListScope,
 * so a LazyColumn can take it as its content, and tapping a row opens a web or settings activity
 * through the fragment.
 */
package cn.jalroren.axchat.ui.user

import android.content.Intent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.SettingActivityKt
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.model.UserInfo
import torrirex.ConfigUtils

class UserInfoLazyListContent(
    private val userInfo: UserInfo,
    private val name: String,
    private val bgColor: Color,
    private val departmentName: String,
    private val userStatusIcon: String,
    private val myFragment: MyFragment,
    private val userStatusTitle: String,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {

            // Items appear in the order they are added: spacer and header, then the optional
            // favorites pair, then the settings pair.
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                UserInfoLazyItem(
                    userInfo,
                    name,
                    bgColor,
                    departmentName,
                    userStatusIcon,
                    myFragment,
                    userStatusTitle
                )
            }
            // The favorites entry is only shown when enabled in the configuration
            if (ConfigUtils.getValue("isEnableFavorite", Boolean::class.java) == true) {
                // Reached only when the config value is exactly true, so a null or false result
                // drops both this spacer and the favorites row.
                item { Spacer(modifier = Modifier.height(16.dp)) }
                item {
                    myFragment.CommonRow(
                        stringResource(id = R.string.loved), painterResource(
                            id = R.drawable.im_collection_blue
                        )
                    ) {
                        // This runs on tap, so requireContext and requireActivity are checked at
                        // that moment and throw if the fragment is no longer attached.
                        val intent = Intent()
                        val urlPrefix = ImConstants.mobileStaticServer
                        // Only $urlPrefix is interpolated, and {access_token} stays as literal
                        // braced text in the extra passed to the web view activity.
                        intent.putExtra(
                            "url",
                            "$urlPrefix/external/my-collection/index.html#/?access_token={access_token}"
                        )
                        intent.putExtra("hideHead", true)
                        intent.putExtra("isNotify", true)
                        intent.putExtra("isResume", true)
                        intent.setClass(myFragment.requireContext(), WebViewActivityKt::class.java)
                        // Assigning flags replaces any flags already on this intent, leaving only
                        // NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        myFragment.requireActivity().startActivity(intent)
                    }
                }
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                myFragment.CommonRow(
                    stringResource(id = R.string.setting),
                    painterResource(id = R.drawable.im_set_up_green)
                ) {
                    val intent = Intent()
                    intent.setClass(myFragment.requireContext(), SettingActivityKt::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    myFragment.startActivity(intent)
                }
            }

        }
    }
}
