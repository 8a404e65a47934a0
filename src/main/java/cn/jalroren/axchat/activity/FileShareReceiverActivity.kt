/*
 * Receives files shared into the app through send, send-multiple or view intents and uploads them
 * to a conversation the user picks. onCreate starts a login check, pulls the file URIs out of the
 * intent, then builds a Compose screen. That screen collects view-model and repository flows,
 * creates dialog, progress and bottom-sheet state, and hands all of it to MainScreenContent.
 * rememberTakeFiles turns the URIs into a DownloadState through takeFiles. uploadFiles sends a
 * file list one file at a time through upload, which turns the callback-based
 * ChatActivity.uploadFile into a suspending call.
 */
package cn.jalroren.axchat.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.setContent
import androidx.annotation.Keep
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.activity.message.uploadFile
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.components.remember.rememberRecentConversations
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.getCurrentUserInfo
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt
import cn.jalroren.axchat.viewmodel.MyGroupViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.ConversationInfo
import torrirex.primaryColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class FileShareReceiverActivity : BaseActivity() {

    /**
     * Both view models are resolved lazily through Koin, so they are created on first access
     * inside setContent.
     */
    val myGroupViewModel:MyGroupViewModel by viewModel<MyGroupViewModel>()
    val searchViewModelKt:SearchViewModelKt by viewModel<SearchViewModelKt>()

    /**
     * Compose state, so assigning it recomposes any reader. onDestroy reads its files to schedule
     * their removal.
     */
    var currentShareData by mutableStateOf<ShareData?>(null)

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.action
        val type = intent.type
        LogServer.debug("FileShareReceiverActivity", type ?: "")

        // The login check runs asynchronously, so URI parsing and setContent go ahead before it
        // finishes. If the current user is not a UserInfo, it shows a toast and finishes the
        // activity.
        lifecycleScope.launch {

            val user = AppRepository.getCurrentUserInfo()
            if(user !is UserInfo){
                ToastManager.enqueueToast("请登录后重试")
                finish()
            }
        }
        // Every branch yields a list that may be empty. A missing extra or an unknown action gives
        // an empty list rather than null.
        val fileUris: ArrayList<Uri> = when (action) {
            Intent.ACTION_SEND -> {

                // On API 33 and above the typed getParcelableExtra overload is used. Older
                // releases fall back to the deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    if (uri != null) arrayListOf(uri) else ArrayList()
                } else {
                    @Suppress("DEPRECATION")
                    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    if (uri != null) arrayListOf(uri) else ArrayList()
                }
            }

            Intent.ACTION_SEND_MULTIPLE -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
                        ?: ArrayList()
                } else {
                    @Suppress("DEPRECATION")
                    val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    uris ?: ArrayList()
                }
            }

            // A view intent carries its file in intent.data, not in EXTRA_STREAM.
            Intent.ACTION_VIEW -> {
                val uri = intent.data
                if (uri != null) arrayListOf(uri) else ArrayList()
            }

            else -> ArrayList() // 未知 Intent
        }
        setContent {

            val systemUiController = rememberSystemUiController()

            // SideEffect runs after every successful composition, so the dark status and
            // navigation bar icons are reapplied each time.
            SideEffect {
                systemUiController.apply {
                    statusBarDarkContentEnabled = true
                    navigationBarDarkContentEnabled = true
                }
            }
            // Starts as DownloadState.Init and changes once takeFiles publishes a result.
            val takeFiles = rememberTakeFiles(fileUris)
            val recents = rememberRecentConversations()
            val config = AppRepository.config.collectAsState(ConfigState.Init)
            val loginState = LoginClientKt.loginState.collectAsState(LoginClientKt.LoginState2.LoginStateInit)

            val myGroup = myGroupViewModel.groupInfo.collectAsState()

            val searchResult = searchViewModelKt.result.collectAsState()
            val searchContact = searchViewModelKt.contact.collectAsState()
            val searchMessage = searchViewModelKt.messages.collectAsState()
            val searchGroup = searchViewModelKt.group.collectAsState()
            // Keyed on Unit, so it runs once when the content enters composition, not on each
            // recomposition. It issues an empty search first, then invokes LoadGroupsAction.
            LaunchedEffect(Unit) {
                searchViewModelKt.search("")
                LoadGroupsAction(this@FileShareReceiverActivity)()
            }
            // These remembered holders are passed by reference to MainScreenContent, which reads
            // and writes them to drive its dialogs, progress display and current sheet target.
            val showShareConfirm = remember {
                mutableStateOf(false)
            }
            val fileCount = remember {
                mutableIntStateOf(0)
            }

            val showTransModal = remember {
                mutableStateOf(false)
            }
            val uploadProcess = remember {
                mutableStateOf<UploadProcessData?>(null)
            }
            val showUploadSuccess = remember {
                mutableStateOf(false)
            }


            // Starts on SearchType; GroupType is the other possible value.
            val currentTarget = remember {
                mutableStateOf<TargetType>(TargetType.SearchType)
            }

            val view = LocalView.current
            val scope = rememberCoroutineScope()
            val mcontext = LocalContext.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            val f = SheetValue.PartiallyExpanded
            val density = LocalDensity.current
            // The sheet opens partially expanded. Because skipHiddenState is true, it can never
            // reach the hidden state. confirmValueChange hides the soft keyboard on every proposed
            // state change and returns true, so no change is ever refused.
            val scaffoldState = rememberBottomSheetScaffoldState(
                bottomSheetState =
                    SheetState(
                        initialValue = f,
                        density = density,
                        skipHiddenState = true,
                        skipPartiallyExpanded = false,
                        confirmValueChange = {
                            // 面板状态变化时收起软键盘
                            val inputMethodManager =
                                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                            true
                        }
                    )
            )

            // Primary and primaryContainer both use primaryColor, while background, onBackground
            // and secondary are white.
            MaterialTheme(
                colorScheme= lightColorScheme(
                    primary = primaryColor,
                    primaryContainer = primaryColor,
                    secondary = Color.White,
                    onBackground = Color.White,
                    background = Color.White
                )
            ) {
                // The activity itself is passed in, so MainScreenContent can reach upload,
                // uploadFiles and currentShareData.
                MainScreenContent(
                    this@FileShareReceiverActivity,
                    scaffoldState,
                    showProcessDialog = showTransModal,
                    currentProcess = uploadProcess,
                    showUploadSuccessDialog = showUploadSuccess,
                    showSendDialog = showShareConfirm,
                    fileCount = fileCount,
                    scope = scope,
                    context = mcontext,
                    imeManager = keyboardController,
                    focusManager = focusManager,
                    fileStatus = takeFiles,
                    currentBottomSheetContentStatus = currentTarget,
                    groups = myGroup,
                    all = searchResult,
                    message = searchMessage,
                    group = searchGroup,
                    contact = searchContact,
                    loginStatus = loginState,
                    recentUserStatus = recents,
                    configStatus = config
                ).Content()
            }
        }
    }

    /**
     * deleteOnExit only registers each file for removal when the virtual machine ends normally;
     * nothing is deleted here. runCatching swallows any exception from that loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            currentShareData?.files?.forEach {
                it.deleteOnExit()
            }
        }
    }



    /**
     * produceState launches takeFiles in a coroutine tied to this composable. It has no keys, so
     * it runs once while the composable stays in composition and is cancelled when it leaves.
     */
    @Composable
    fun rememberTakeFiles(uris:ArrayList<Uri>): State<DownloadState> = produceState<DownloadState>(DownloadState.Init) {
        takeFiles(this@FileShareReceiverActivity, uris)
    }

    /**
     * Mirrors the onProcess arguments of uploadFiles: the zero-based index, the total file count
     * and the current file name.
     */
    @Keep
    data class UploadProcessData(
        val index:Int,
        val allSize:Int,
        val name:String
    )

    /**
     * Suspends until a callback resumes the continuation. UploadSuccessHandler gets the
     * continuation and the file and supplies the success value. onFailed resumes with an exception
     * carrying only the message, and only while the continuation is still active, so a failure
     * arriving after cancellation is dropped.
     */
    suspend fun upload(file: File, currentConversation:ConversationInfo): UploadState{
       return suspendCancellableCoroutine { con ->
           ChatActivity.uploadFile(
               this,
               file,
               0,
               currentConversation,
               0,
               0,
               0,
               false,
               messageFileDao = messageFileDao,
               onAddedConsumer = {},
               onUploadCompleted = UploadSuccessHandler(con, file),
               onFailed = { _, _, message ->
                   if (con.isActive) con.resumeWithException(Exception(message))
               },
               onStatus = {}
           )
       }
    }


    /**
     * 批量上传文件（Kotlin 协程版本）
     *
     * @param files 待上传的文件列表
     * @param currentConversation 目标会话
     * @param onStart 上传开始时的回调
     * @param onSuccess 上传完成回调（成功的消息列表）
     * @param onProcess 上传进度回调（索引，总数，文件名）
     * @param onHasFailure 上传失败回调（所有失败的文件名）
     */
    suspend fun uploadFiles(
        files: List<File>,
        currentConversation:ConversationInfo,
        onStart: () -> Unit,
        onSuccess: (List<UploadState>) -> Unit,
        onProcess: (Int, Int, String) -> Unit,
        onHasFailure: (List<String>) -> Unit
    ) {
            // Files are uploaded strictly one after another, and each upload is awaited before the
            // next starts. A CancellationException is rethrown so cancelling stops the loop
            // instead of counting as a failure. Any other exception only records the file name.
            // onSuccess is always called, even with an empty list, and onHasFailure is called only
            // when something failed. For example, with files a, b, c where b fails: onProcess gets
            // (0,3,a), (1,3,b), (2,3,c); onSuccess receives two states; onHasFailure receives [b].
            coroutineScope {
                onStart()
                val messages = ArrayList<UploadState>()
                val failures = ArrayList<String>()
                files.forEachIndexed { index, file ->
                    onProcess(index, files.size, file.name)
                    try {
                        messages.add(upload(file, currentConversation))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failures.add(file.name)
                    }
                }
                onSuccess(messages)
                if (failures.isNotEmpty()) {
                    onHasFailure(failures)
                }
            }
    }

    // 定义目标类型

    sealed class TargetType {
        /**
         * toString is overridden to return a fixed label instead of the data object's default
         * text.
         */
        data object SearchType : TargetType() {
            override fun toString(): String = "Search"
        }

        /**
         * Returns "Group" as its fixed label.
         */
        data object GroupType : TargetType() {
            override fun toString(): String = "Group"
        }
    }

    /**
     * 文件分享数据模型
     */
    @Keep
    data class ShareData(
        val toId: String,
        val toName: String,
        val avatar: String,
        val files: List<File>,
        val conversation: ConversationInfo
    )

}
