/*
 * Shows one user's profile as a scrolling Compose screen, with the user id taken from the
 * launching Intent. onCreate finishes at once if there is no id; otherwise it collects the view
 * model's user, friend and top-bar flows plus the app config, and draws UserInfoScreen only when
 * the user info is OnSuccess and the config is OnFinished. UserInfoScreen reads fields out of the
 * user's JSON object and builds three things: a list of label/value pairs, a list of
 * label/value-list pairs and an avatar image request. It passes them to userInfoLazyContent, which
 * lays out the header and two card sections drawn by KeyValueItem and KeyValueListItem. Scrolling
 * feeds a top-bar state back into the view model, and that state sets both the status-bar icon
 * shade and the background gradient colour.
 */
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
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.utils.SecretUtil
import coil.request.CachePolicy
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ClipboardUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.AvatarUtils
import coil.transform.RoundedCornersTransformation
import torrirex.PlaceholderDrawable
import torrirex.ThemeColors
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fills the LazyColumn: the profile header first, then a "basic" card from arr and a "detailed"
 * card from l. Each card appears only when at least one of its entries has content. Rows inside a
 * card are filtered again by the item composables, so a card can show fewer rows than its list
 * holds.
 */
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
    item {
    }

    item {
        // UserInfoScreenItem returns something that is invoked right away with this LazyItemScope,
        // so the header is composed inside the lazy item.
        UserInfoScreenItem(
            imageRequest, bgColor, isDisableAddFriend, userId,
            userStatusIcon, userStatusTitle, name, activity, context, friendState
        )(this)
    }

    // 构建列表内容
    if (arr.any { it.second.isNotEmpty() }) {
        item {
        }

        item {
            SectionTitle("基本信息")
        }

        item {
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

                // KeyValueItem is a member composable of the activity, so it has to be called
                // through the activity reference passed in.
                activity.KeyValueItem(
                    modifier = Modifier.fillMaxWidth(),
                    arr
                )
            }
        }
    }

    // This only checks that a value list is non-empty, not its contents. A secret-level entry of
    // listOf("") passes here, but KeyValueListItem then hides that row, which can leave the card
    // with no rows.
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

/**
 * Makes the navigation bar transparent, tints the status bar with themeColor, and turns off decor
 * fitting so content draws behind both system bars.
 */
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

/**
 * 个人信息查看界面
 *
 */
class UserInfoActivityKt : BaseActivity() {
    // 用户ID
    var userId by mutableStateOf("")
    /**
     * Koin resolves the view model lazily on first access, scoped to this activity.
     */
    val userInfoViewModel: UserInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // userId is Compose state, so reassigning it later in onNewIntent recomposes the content
        // and restarts the effect keyed on it.
        userId = intent.getStringExtra("userId") ?: ""
        // With no id the activity finishes and returns before setContent, so no UI is ever
        // composed.
        if (userId.isEmpty()){
            finish()
            return
        }
        val isDisablePrivateChat = intent.getIntExtra("isDisablePrivateChat", 0)
        setContent {
            val topBarInitColor = ThemeColors.primaryColor
            val bgColor = colorResource(R.color.common_bg_color)
            val context = LocalContext.current
            val systemUiController = rememberSystemUiController()
            val listState = rememberLazyListState()
            val userInfoState: UserInfoViewModel.UserInfoState by userInfoViewModel.userInfoState.collectAsState()
            val friendState: UserInfoViewModel.FriendState by userInfoViewModel.friendState.collectAsState()
            val topBarState: UserInfoViewModel.TopBarState by userInfoViewModel.topBarState.collectAsState()
            // The config flow starts at ConfigState.Init, and the screen stays blank until it
            // reaches OnFinished.
            val config: ConfigState by AppRepository.config.collectAsState(initial = ConfigState.Init)
            //选中
            var chooseAtStatus by remember {
                mutableStateOf(false)
            }
            val firstItemOffset by remember {
                derivedStateOf { listState.firstVisibleItemScrollOffset }
            }
            val firstVisibleItemIndex by remember {
                derivedStateOf { listState.firstVisibleItemIndex }
            }
            // Keyed on Unit, so this runs once on first composition: it sets the status bar to the
            // theme colour with light icons.
            LaunchedEffect(key1 = Unit) {
                systemUiController.setStatusBarColor(
                    color = topBarInitColor,
                    darkIcons = false
                )
            }
            // Maps scroll position to a top-bar state. While the first item is visible: an offset
            // of 150 or less gives OnBlack, 151 to 400 gives white at alpha offset/400 (an offset
            // of 200 gives 0.5), and more gives opaque white. Any later first item gives opaque
            // white.
            LaunchedEffect(key1 = firstVisibleItemIndex, key2 = firstItemOffset) {
                if (firstVisibleItemIndex == 0) {
                    if (firstItemOffset <= 150) {
                        userInfoViewModel.changeTopBarState(UserInfoViewModel.TopBarState.OnBlack())
                    } else if (firstItemOffset <= 400) {
                        userInfoViewModel.changeTopBarState(UserInfoViewModel.TopBarState.OnWhite(Color.White.copy(alpha = firstItemOffset / 400f)))
                    } else {
                        userInfoViewModel.changeTopBarState(UserInfoViewModel.TopBarState.OnWhite(Color.White.copy(alpha = 1f)))
                    }
                } else {
                    userInfoViewModel.changeTopBarState(UserInfoViewModel.TopBarState.OnWhite(Color.White.copy(alpha = 1f)))
                }
            }
            // Runs on each top-bar change: the status bar turns transparent, with dark icons only
            // for OnWhite and light icons for OnBlack or TopBarInit.
            LaunchedEffect(key1 = topBarState) {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = topBarState is UserInfoViewModel.TopBarState.OnWhite
                )
            }
            val showEmptyDialog = remember { mutableStateOf(false) }
            // Keyed on userId, so a new id from onNewIntent resets chooseAtStatus and reruns
            // emptyUserIdEffect with the dialog flag.
            LaunchedEffect(key1 = userId) {
                chooseAtStatus = false
                // Loads the user and the friend status of the id shown (nothing else loads them).
                emptyUserIdEffect(this@UserInfoActivityKt, showEmptyDialog)
            }
            AppMd3Theme {
                val currentUserInfoState = userInfoState
                val currentConfig = config
                // Both states are copied to locals so that the smart casts to OnSuccess and
                // OnFinished hold for the call below.
                if (currentUserInfoState is UserInfoViewModel.UserInfoState.OnSuccess && currentConfig is ConfigState.OnFinished) {
                    UserInfoScreen(
                        listState, Modifier.fillMaxSize(), userId, topBarState, friendState, context,
                        currentUserInfoState, currentConfig
                    )
                }
            }
        }
    }

    // 复用已有实例时，根据新的 Intent 更新用户ID
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Reusing the instance only swaps the observed id; the content tree stays and reacts
        // through the userId-keyed effect. An empty id closes the activity.
        userId = intent.getStringExtra("userId") ?: ""
        if (userId.isEmpty()) {
            finish()
        }
    }

    /**
     * 指定一个键值对列表，其中每个键对应一个标签，值为字符串。该组件用于展示键值对数据，值为空的项不显示，点击值会复制到剪贴板。
     * 使用示例:
     * ```
     * val keyValueList = listOf(
     *     "Key1" to "Value1",
     *     "Key2" to "Value2",
     *     "Key3" to "Value3"
     * )
     *
     * KeyValueItem(
     *     modifier = Modifier.fillMaxWidth(),
     *     mapArray = keyValueList
     * )
     * ```
     *
     * @param modifier Modifier修饰符，用于自定义此Composable的外观和行为
     * @param mapArray 一个键值对列表，其中每个键对应一个字符串标签，值是一个字符串。
     */
    @Composable
    fun KeyValueItem(modifier: Modifier, mapArray: List<Pair<String, String>>) {
        // Each pair with a non-empty value becomes one row plus a 4dp gap; pairs with empty values
        // leave no row and no gap. The label takes weight 0.3 against the value's 1, which is
        // about 23% of the row width.
        mapArray.forEach { (key, value) ->
            if (value.isNotEmpty()) {
                Row(
                    modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = key,
                        modifier = Modifier.weight(0.3f),
                        color = colorResource(id = R.color.common_level2_base_color),
                        fontSize = 14.sp
                    )
                    val infoText = buildAnnotatedString {
                        withStyle(style = SpanStyle(fontSize = 14.sp)) {
                            append(value)
                        }
                    }
                    // A tap copies the raw value to the clipboard and queues a toast built from
                    // the copied_to_clipboard format string with that value.
                    ClickableText(
                        text = infoText,
                        onClick = {
                            ToastManager.enqueueToast(
                                this@UserInfoActivityKt.getString(
                                    R.string.copied_to_clipboard,
                                    value
                                )
                            )
                            ClipboardUtils.copyText(value)
                        },
                        modifier = Modifier.weight(1f),
                        style = TextStyle(textAlign = TextAlign.Start),
                        overflow = TextOverflow.Visible
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }

    /**
     * 指定一个键值对列表，其中每个键对应一个标签，值为字符串列表。该组件用于展示键值对数据，点击值会复制到剪贴板。
     * 使用示例:
     * ```
     * val keyValueListItem = listOf(
     *     "Key1" to listOf("Value1", "Value2", "Value3"),
     *     "Key2" to listOf("Value4", "Value5")
     * )
     *
     * KeyValueListItem(
     *     modifier = Modifier.fillMaxWidth(),
     *     array = keyValueListItem
     * )
     * ```
     *
     * @param modifier Modifier修饰符，用于自定义此Composable的外观和行为
     * @param array 一个键值对列表，其中每个键对应一个字符串标签，值是一个字符串列表。
     */
    @Composable
    fun KeyValueListItem(modifier: Modifier, array: List<Pair<String, List<String>>>) {
        array.forEach { (key, list) ->
            if (list.isNotEmpty() && list.all { it.isNotEmpty() }) {
                Row(
                    modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = key,
                        modifier = Modifier.weight(0.3f),
                        color = colorResource(id = R.color.common_level2_base_color),
                        fontSize = 14.sp
                    )
                    // The values stack vertically in a column that takes the remaining width
                    // (weight 1 against the label's 0.3), one clickable line per value.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        list.forEach { value ->
                            if (value.isNotEmpty()) {
                                val infoText = buildAnnotatedString {
                                    withStyle(style = SpanStyle(fontSize = 14.sp)) {
                                        append(value)
                                    }
                                }
                                // Same tap behaviour as KeyValueItem: copy this one value and
                                // queue a toast naming it.
                                ClickableText(
                                    text = infoText,
                                    onClick = {
                                        ToastManager.enqueueToast(
                                            this@UserInfoActivityKt.getString(
                                                R.string.copied_to_clipboard,
                                                value
                                            )
                                        )
                                        ClipboardUtils.copyText(value)
                                    },
                                    overflow = TextOverflow.Visible
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }

    /**
     * Turns the OnSuccess JSON into display lists, the avatar request and the background brush,
     * then hands them all to userInfoLazyContent inside a LazyColumn that uses the activity's
     * scroll state.
     */
    @Composable
    fun UserInfoScreen(
        listState: LazyListState,
        modifier: Modifier,
        userId: String,
        topBarState: UserInfoViewModel.TopBarState,
        friendState: UserInfoViewModel.FriendState,
        context: Context,
        userInfoState: UserInfoViewModel.UserInfoState.OnSuccess,
        configState: ConfigState.OnFinished
    ) {
        // Starts as the theme's primary colour; the top-bar switch below may replace it with the
        // page background before it is animated.
        var backgroundColor = ThemeColors.primaryColor
        val bgColor = colorResource(id = R.color.common_bg_color)
        val config = userInfoState.obj?.getInteger("online")
        // A missing online field counts as 0, which the basic list later shows as offline.
        val online = config ?: 0
        val phone = userInfoState.obj?.getString("phone") ?: ""
        val tel = userInfoState.obj?.getString("tel") ?: ""
        val userStatus = userInfoState.obj?.getJSONObject("userStatus")
        val name = userInfoState.obj?.getString("name") ?: ""
        val statusIcon = userStatus?.getString("icon")
        // If the status has no title, the signed-in user's own profile shows a prompt to add a
        // status, and any other profile shows nothing.
        val statusTitle = userStatus?.getString("title") ?: if (userId == UserConstants.USER_INFO.id) {
            stringResource(id = R.string.add_user_status)
        } else {
            ""
        }
        // Computed once per userId and kept across recompositions for that id.
        val avatar = remember(key1 = userId) {
            AvatarUtils.getAvatar(userInfoState.obj?.getString("avatar"), userId)
        }
        val position = userInfoState.obj?.getString("position") ?: ""
        val organizeName = userInfoState.obj?.getString("organizeName") ?: ""
        val department = userInfoState.obj?.getString("departmentName") ?: ""
        val departmentNames = userInfoState.obj?.getJSONArray("departmentNames")
            ?.toJavaList(JSONObject::class.java)
        // departmentNames entries, when present, become departmentName followed directly by
        // position, e.g. "Sales" and "Lead" give "SalesLead". If that array is absent,
        // orgAllFullPath is used; if that is absent too, the single department string is used.
        val departmentName =  departmentNames?.map {
            "${it.getString("departmentName")}${it.getString("position")}"
        } ?: (userInfoState.obj?.getJSONArray("orgAllFullPath") as List<String>?
            ?: listOf(department))

        // A missing secretLevel becomes -1. The level is looked up as a string key in
        // SecretUtil.secretMap, and a missing entry or a missing name gives an empty string.
        val secretLevel = userInfoState.obj?.getInteger("secretLevel") ?: -1
        val secretJson = SecretUtil.secretMap[secretLevel.toString()]
        val secretLevelStr = secretJson?.getString("name") ?: ""
        val email = userInfoState.obj?.getString("email") ?: ""
        val userName = this@UserInfoActivityKt.getString(R.string.name)
        val userIdStr = this@UserInfoActivityKt.getString(R.string.user_id)
        //岗位
        val duties = this@UserInfoActivityKt.getString(R.string.duties)
        //手机号
        val phoneNumber = this@UserInfoActivityKt.getString(R.string.phone_number)
        //在线状态
        val onlineStatus = this@UserInfoActivityKt.getString(R.string.online_status)
        //邮箱
        val emailStr = this@UserInfoActivityKt.getString(R.string.email)
        //固定电话
        val telNumber = this@UserInfoActivityKt.getString(R.string.tel_number)
        val logName = userInfoState.obj?.getString("logName") ?: ""
        val permissions = userInfoState.obj?.getJSONObject("permissions")
        val disableAddFriend = permissions?.getInteger("isDisableAddFriend")
        // Adding friends counts as disabled only when the flag is exactly 1; a null or any other
        // value leaves it enabled.
        val isAddFriendDisabled = disableAddFriend != null && disableAddFriend == 1
        val detailsMap: MutableList<Pair<String, String>> = mutableListOf()
        val detailsListMap = mutableListOf<Pair<String, List<String>>>()
        // Blank department strings, such as the empty fallback, are dropped; the department row is
        // added only if any remain.
        val departmentItems = departmentName.filter { it.isNotEmpty() }
        if (departmentItems.isNotEmpty()){
            detailsListMap.add(Pair(this@UserInfoActivityKt.getString(R.string.department), departmentItems))
        }
        if (organizeName.isNotEmpty()){
            detailsListMap.add(Pair(this@UserInfoActivityKt.getString(R.string.Enterprise_organization), listOf(organizeName)))
        }
        // The secret-level row is added whenever the feature is on, even with an empty name, and
        // KeyValueListItem then hides it.
        if (ImConstants.isEnableSecret()) {
            detailsListMap.add(
                Pair(stringResource(id = R.string.secret_level), listOf(secretLevelStr))
            )
        }
        // The order of these adds sets the order of rows in the basic card; empty values are
        // skipped only when drawn.
        detailsMap.add(Pair(userName, name))
        detailsMap.add(Pair(userIdStr, logName))
        detailsMap.add(Pair(duties, position))
        detailsMap.add(Pair(phoneNumber, phone))
        // The online row always carries a label chosen from resources, based on whether online
        // equals 1.
        detailsMap.add(Pair(onlineStatus, if (online == 1) stringResource(id = R.string.online) else stringResource(id = R.string.offline)))
        detailsMap.add(Pair(emailStr, email))
        detailsMap.add(Pair(telNumber, tel))
        // Rebuilt only when the avatar or userId changes. While loading and on failure it shows a
        // drawable made from the name. Fetching, intercepting and decoding run on the IO
        // dispatcher, with memory, disk and network caching on and 18f rounded corners.
        val model = remember(
            key1 = avatar,
            key2 = userId
        ) {
            ImageRequest.Builder(context)
                .data(avatar)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .fetcherDispatcher(Dispatchers.IO)
                .interceptorDispatcher(Dispatchers.IO)
                .dispatcher(Dispatchers.IO)
                .placeholder(
                    PlaceholderDrawable(name)
                )
                .error(
                    PlaceholderDrawable(name)
                )
                .decoderDispatcher(Dispatchers.IO)
                .transformations(RoundedCornersTransformation(18f))
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build()
        }
        // Only OnBlack keeps the primary colour; TopBarInit and OnWhite both switch to the page
        // background, so scrolling fades the header tint away.
        when (topBarState) {
            UserInfoViewModel.TopBarState.TopBarInit -> {
                backgroundColor = bgColor
            }

            is UserInfoViewModel.TopBarState.OnBlack -> {
            }

            is UserInfoViewModel.TopBarState.OnWhite -> {
                backgroundColor = bgColor
            }
        }
        // 背景色渐变
        val animatedColor by animateColorAsState(targetValue = backgroundColor, label = "")
        // Fades from the colour at 60% alpha at the top, to 20% at 300px, to solid bgColor at
        // 600px; the default clamp mode keeps bgColor below that point.
        val gradientBrush = Brush.verticalGradient(
            colorStops = arrayOf(
                0f to animatedColor.copy(alpha = 0.6f),
                0.5f to animatedColor.copy(alpha = 0.2f),
                1f to bgColor,
            ),
            startY = 0.0f,
            endY = 600f
        )
        LazyColumn(
            modifier = modifier.background(gradientBrush),
            state = listState,
            verticalArrangement = Arrangement.Top,
        ) {
            //用户信息
                    userInfoLazyContent(
                        detailsMap,
                        detailsListMap,
                        model,
                        bgColor,
                        isAddFriendDisabled,
                        userId,
                        statusIcon ?: "",
                        statusTitle,
                        name,
                        this@UserInfoActivityKt,
                        context,
                        friendState
                    )
        }
    }
}
