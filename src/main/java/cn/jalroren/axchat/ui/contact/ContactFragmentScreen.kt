/*
 * Hosts the contacts tab as a Compose tree inside a fragment view. The tree collects the view
 * model's company, frequent-contact and selection flows plus the global login state, and hands
 * them to the pull-to-refresh content together with three local flags. Loading starts in onCreate
 * and again through load, which raises the refresh flags before asking the view model for data. An
 * effect keyed on both lists lowers the refreshing flag once neither list is Loading, and marks a
 * total failure when both have failed. Organisation rows call back into ListItem, ContextMenu,
 * ItemMoreMenu and navigateToChatScreen, and share the menu holder mViewModel, which their long
 * press writes. The top-level functions, aliases and singletons supply clicks, item keys, content
 * types and the fixed items of the list.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.fragment.BaseFragment
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.utils.CoilImageLoader.toImageRequest
import cn.jalroren.axchat.viewmodel.ContactViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alibaba.fastjson.JSONObject
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.put

/**
 * The contacts tab: the title and search bar, the friend entries, the organisation (companies and
 * departments, a tap opens the department, a long press offers a chat with its members) and the
 * frequent contacts, with pull-to-refresh; a retry screen when both lists failed to load.
 */
class ContactFragment : BaseFragment() {
    /**
     * Created lazily through the factory on first access, and the first access is the loadData
     * call in onCreate.
     */
    val contactViewModel: ContactViewModel by viewModels { ContactViewModelFactory() }

    /** The long-press menu of an organisation row. */
    val mViewModel = ContactMenuState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before any view exists, so the flows can already hold results when the
        // composition first collects them.
        contactViewModel.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireActivity()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so a
            // recreated view builds a new composition, and the remembered flags below start over.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val companies = contactViewModel.companyState.collectAsState()
                val frequent = contactViewModel.frequentContactState.collectAsState()
                val selectList = contactViewModel.selectMapFlow.collectAsState()
                val loginState = LoginClientKt.loginState.collectAsState()
                // The refresh content and load both read and write these three flags; they live
                // only as long as this composition.
                val isRefreshing = remember { mutableStateOf(false) }
                val needRefresh = remember { mutableStateOf(false) }
                val isAllFailure = remember { mutableStateOf(false) }
                // Runs again whenever either state changes. A failed company list with a
                // successful frequent list gives isAllFailure false and stops the indicator; two
                // failures give true.
                LaunchedEffect(companies.value, frequent.value) {
                    isAllFailure.value = companies.value is ContactViewModel.CompanyState.OnFailure &&
                        frequent.value is ContactViewModel.FrequentContactState.OnFailure
                    // A load ends once neither list is loading.
                    if (companies.value !is ContactViewModel.CompanyState.Loading &&
                        frequent.value !is ContactViewModel.FrequentContactState.Loading
                    ) {
                        // Only isRefreshing is lowered here; needRefresh keeps whatever value load
                        // gave it.
                        isRefreshing.value = false
                    }
                }
                AppMd3Theme {
                    Scaffold { padding ->
                        ContactPullRefreshContent(
                            isRefreshing, this@ContactFragment, needRefresh, isAllFailure,
                            requireActivity(), companies, selectList, frequent, loginState
                        )(padding)
                    }
                }
            }
        }
        // The Compose view is added to boxView, and boxView, not the Compose view, is returned as
        // the fragment's root.
        boxView.addView(view)
        return boxView
    }

    /** Reloads both lists; the pull indicator shows until they have answered. */
    fun load(isRefreshing: MutableState<Boolean>, needRefresh: MutableState<Boolean>) {
        // The indicator goes up at once. It comes down only when the effect in onCreateView runs
        // again and finds neither list in Loading.
        isRefreshing.value = true
        needRefresh.value = true
        contactViewModel.loadData()
    }

    @Composable
    fun AddFriends(activity: FragmentActivity) = EntryRow(stringResource(R.string.add_friends), AddFriendsClick(activity))

    @Composable
    fun FriendsApplies(activity: FragmentActivity) = EntryRow(stringResource(R.string.friends_applies), FriendsAppliesClick(activity))

    @Composable
    fun MyFriends(activity: FragmentActivity) = EntryRow(stringResource(R.string.my_friends), MyFriendsClick(activity))

    @Composable
    fun MyGroup(activity: FragmentActivity) = EntryRow(stringResource(R.string.my_group), MyGroupClick(activity))

    @Composable
    private fun EntryRow(title: String, onClick: () -> Unit) {
        // The click area covers the padding as well, because clickable comes before padding in the
        // chain.
        Text(
            text = title,
            fontSize = 15.sp,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp)
        )
    }

    /** An organisation row: avatar, name, selection on long press. */
    @Composable
    fun ListItem(
        request: ImageRequest,
        name: String,
        isSelected: Boolean,
        isRoot: Boolean,
        onItemClick: () -> Unit,
        onItemLongClick: () -> Unit,
    ) {
        // The tap goes through ListItemClick wrapping onItemClick, and the long press goes to the
        // callback directly. Both areas span the whole row, horizontal padding included.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .combinedClickable(onClick = ListItemClick(onItemClick), onLongClick = onItemLongClick)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Root rows get a 24dp canvas before the avatar; other rows start at the avatar.
            if (isRoot) Canvas(Modifier.size(24.dp), onDraw = ListItemCanvas)
            AsyncImage(
                model = request,
                imageLoader = CoilImageLoader.imageLoader,
                contentDescription = null,
                modifier = Modifier.size(36.dp).clip(RoundedCornerShape(4.dp))
            )
            Spacer(Modifier.width(8.dp))
            // A selected row tints the name with primaryColor. Otherwise Unspecified lets Text
            // fall back to its default color.
            Text(
                text = name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = if (isSelected) torrirex.primaryColor else Color.Unspecified
            )
        }
    }

    /** A child row (a department under an expanded one): a tap opens it. */
    @Composable
    fun ListItem(
        request: ImageRequest,
        name: String,
        isFirst: Boolean,
        isRoot: Boolean,
        onClick: () -> Unit,
        onSelect: (Boolean) -> Unit,
    ) {
        // Delegates to the row above with isSelected always false, turning a long press into
        // onSelect(true).
        ListItem(
            request = request, name = name, isSelected = false, isRoot = isRoot,
            onItemClick = onClick, onItemLongClick = { onSelect(true) }
        )
    }

    /** The menu shown under a selected organisation row. */
    @Composable
    fun ContextMenu(content: @Composable () -> Unit, extra: List<ContactMenuItem>) {
        // content is drawn first and the extra entries below it. The organisation row passes its
        // menu as content with an empty extra list, so the second menu is an empty Row.
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
            content()
            ItemMoreMenu(extra)
        }
    }

    @Composable
    fun ItemMoreMenu(items: List<ContactMenuItem>) {
        Row {
            // Draws one text button per entry, in list order; title is a string resource id.
            items.forEach { item -> TextButton(onClick = item.onClick) { Text(stringResource(item.title)) } }
        }
    }

    /** Opens the chat screen with the given users (one: a single chat; more: a new group chat). */
    fun navigateToChatScreen(accounts: List<Account>, context: Context, avatarRequest: ImageRequest) {
        // Only ids are sent, as one comma-joined string, and accounts with a null id are dropped.
        // Ids "a", null and "b" give "a,b".
        ImNavigation.navigateTo(
            NavigatorScreen.ChatScreen.path,
            context,
            imNavParams { put("userIds", accounts.mapNotNull { it.id }.joinToString(",")) }
        )
    }
}

/** The long-press menu of the organisation list: whose members, shown or not, what runs first. */
class ContactMenuState {
    /**
     * Cleared and refilled with a row's children on each long press; the chat entry maps it to
     * accounts.
     */
    val menuUserList: MutableList<JSONObject> = mutableListOf()
    /**
     * The long press flips it rather than setting it, so a second long press hides the menu again.
     */
    val showMenuUserList: MutableState<Boolean> = mutableStateOf(false)
    /**
     * If set, it is invoked by the chat entry before navigation starts; null is skipped.
     */
    var menuContextFun: (() -> Unit)? = null
}

/** An entry of the organisation row's menu. */
class ContactMenuItem(val title: Int, val onClick: () -> Unit)

/** The menu's "send message" entry. */
fun MenuDefaults.itemMoreChat(onClick: () -> Unit) = ContactMenuItem(R.string.send_message, onClick)

/** A member taken from the organisation tree for a chat. */
data class Account(
    val id: String?,
    val type: String?,
    val extra: Any?,
    val avatar: String,
    val name: String,
    val departmentName: String,
    val companyName: String,
    val phone: String,
)

/** A pull or the retry button reloads through the fragment. */
fun load(fragment: ContactFragment, isRefreshing: MutableState<Boolean>, needRefresh: MutableState<Boolean>) =
    fragment.load(isRefreshing, needRefresh)

/** A tap on an organisation row opens that company or department. */
fun onItemClick(context: FragmentActivity, id: String?, type: String?, name: String, fragment: ContactFragment) {
    /**
     * A null id or type becomes an empty string, and the lambda is built and invoked at once.
     */
    ContactSelectLambda(context, id ?: "", type ?: "", name, fragment)()
}

/** The retry screen's action. */
internal typealias ContactEmptyRefreshAction = ReloadClick

/** The header card (friend entries and groups). */
internal typealias ContactHeaderContent = ContactItemContent

/** Rows keyed by position (no key function). */
val CompanyItemKey: ((Int, Any?) -> Any)? = null
val FrequentItemKey: ((Int, Any?) -> Any)? = null

/**
 * The company and frequent variants both wrap the key function and the list in the same
 * ContactItemKeyLambda type.
 */
fun CompanyItemKeyFunction(key: (Int, Any?) -> Any, list: List<JSONObject>) = ContactItemKeyLambda(key, list)
fun FrequentItemKeyFunction(key: (Int, Any?) -> Any, list: List<JSONObject>) = ContactItemKeyLambda(key, list)
/**
 * As with the keys, both lists get the same ContactItemTypeLambda over their own list.
 */
fun CompanyItemContentTypeFunction(list: List<JSONObject>) = ContactItemTypeLambda(list)
fun FrequentItemContentTypeFunction(list: List<JSONObject>) = ContactItemTypeLambda(list)

/** A frequent contact: avatar and name; a tap opens the user's page. */
class FrequentItemContent(
    private val items: List<JSONObject>,
    private val loginState: State<LoginState2>,
    private val allList: List<JSONObject>,
    private val activity: FragmentActivity,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        val id = item.getString("id") ?: ""
        // The name falls back from "name" to "userName" to the id. With no name and userName "li",
        // the row shows "li"; with neither, it shows the id.
        val name = item.getString("name") ?: item.getString("userName") ?: id
        // This is null unless the login state is LoginStateOnSuccess.
        val user = (loginState.value as? LoginState2.LoginStateOnSuccess)?.userInfo
        // Keyed only on id, so a later change of the avatar field or of the login state keeps the
        // first value computed for that id.
        val avatar = remember(id) { ContactAvatarLambda(item.getString("avatar"), id, user)() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ContactUserInfoLambda(activity, id))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = avatar.toImageRequest(name),
                imageLoader = CoilImageLoader.imageLoader,
                contentDescription = null,
                modifier = Modifier.size(36.dp).clip(RoundedCornerShape(4.dp))
            )
            Spacer(Modifier.width(8.dp))
            Text(text = name, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The fixed items of the list: title, search bar, the frequent contacts' heading. */
object ComposableSingletonsContactFragmentKt {
    /**
     * The tab title at 20sp.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.contact),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            fontSize = 20.sp
        )
    }
    /**
     * The search bar followed by a 12dp gap.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        cn.jalroren.axchat.components.remember.SearchBar()
        Spacer(Modifier.height(12.dp))
    }
    /**
     * Only a 12dp gap.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
