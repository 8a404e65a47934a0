/*
 * General-purpose top-level helpers for an Android chat app. It covers string encoding and
 * hashing, JSON handling through fastjson, Gson and kotlinx.serialization, dp/px conversion,
 * per-context locale switching, application-scoped ViewModels, copying picked content Uris into
 * local files, and a few device and storage checks. Shared state is limited to the global gson and
 * GlobalJson instances, the two lazily built HttpClients, and the PRE_FIX/SUB_FIX bytes read by
 * isAxChatEncryption. The applicationViewModels helpers only work when the Application implements
 * ViewModelStoreOwner and HasDefaultViewModelProviderFactory, because the casts fail at first
 * access otherwise.
 */
@file:JvmName("UtilsKt")

package cn.jalroren.axchat.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.LocaleList
import android.provider.Settings
import android.util.Base64
import android.util.TypedValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import torrirex.AppContext
import torrirex.ConversationInfo
import torrirex.FileNames
import io.ktor.client.HttpClient
import io.ktor.http.decodeURLPart
import io.ktor.util.decodeBase64String
import io.ktor.util.encodeBase64
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * 去除某个元素
 */
inline fun <T> Iterable<T>.removeWhile(crossinline block: (T) -> Boolean): List<T> {
    // Builds a new list of the elements for which block is false and leaves the receiver
    // unchanged, so callers must use the result; for example, [1, 2, 3].removeWhile { it > 1 }
    // gives [1].
    return this.filter {
        !block(it)
    }
}

inline fun <T, Y> LinkedHashMap<T, Y>.forEachIndexed(crossinline block: (i: Int, Map.Entry<T, Y>) -> Unit) {
    // The index counts entries in the map's iteration order, which is insertion order for a
    // LinkedHashMap, starting at 0.
    var i = 0
    this.forEach {
        block(i, it)
        i++
    }
}

fun <T> T.resultSuccess(): Result<T> = Result.success(this)

/**
 * Base64.DEFAULT inserts line breaks into long output and ends with a newline, unlike encodeB64
 * below, which uses ktor's encoder.
 */
fun ByteArray.b64(): String? =
    Base64.encodeToString(this, Base64.DEFAULT)

fun String.byteArray(): ByteArray =
    this.toByteArray(StandardCharsets.UTF_8)

/**
 * Gives the hex MD5 digest in lowercase; a null result from EncryptUtils stays null.
 */
fun String.md5(): String? =
    EncryptUtils
        .encryptMD5ToString(this)
        ?.lowercase()

fun String.decodeUrl(): String =
    this.decodeURLPart()

/**
 * Encodes both message and key as UTF-8 before the HMAC and returns raw digest bytes, not hex.
 */
fun String.hmacSha1(key: String): ByteArray? =
    EncryptUtils
        .encryptHmacSHA1(
            this.toByteArray(Charsets.UTF_8),
            key.toByteArray(Charsets.UTF_8)
        )

fun String.decodeB64(): String =
    this.decodeBase64String()

fun String.encodeB64(): String =
    this.encodeBase64()

fun <T> Iterable<T>.joinToStr(str: String): String {
    return this.joinToString(str)
}

/**
 * Returns defaultValue() when the receiver is null, empty or only whitespace, and otherwise
 * returns the receiver itself.
 */
fun <C : R, R : CharSequence> C?.ifNullOrBlank(defaultValue: () -> R): R? {
    return if (this == null || this.isBlank()) {
        defaultValue()
    } else {
        this
    }
}

/**
 * Integer math, px * 160 / densityDpi: at 480 dpi, 300 px gives 100, with the remainder truncated.
 * When the app or its metrics are unavailable, the divisor is 1, so the result is px * 160.
 */
fun px2dp(px: Int): Int {
    val scale = AppContext.getApp()?.resources?.displayMetrics?.densityDpi ?: 1
    return px * 160 / scale
}

/**
 * Reads the Int as a dp value and converts it through the Dp extension below.
 */
val Int.px: Int
    get() = this.dp.px

/**
 * Uses the system display metrics rather than the app's and rounds to the nearest pixel; at
 * density 2.75, 10 dp gives 27.5, which rounds to 28.
 */
val Dp.px: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.value, Resources.getSystem().displayMetrics
    ).roundToInt()

val Int.f: Float
    get() = this.toFloat()

@OptIn(ExperimentalUnsignedTypes::class)
fun isAxChatEncryption(byteArray: ByteArray?): Boolean {
    // Null and empty arrays return false before first() and last(), which would throw on an empty
    // array.
    if (byteArray == null) return false
    val ubyteArray = byteArray.asUByteArray()
    if (ubyteArray.isEmpty()) return false
    val fastPre = ubyteArray.first()
    val fastSub = ubyteArray.last()
    // True only when the array has at least 18 bytes and starts with PRE_FIX and ends with
    // SUB_FIX.
    return ubyteArray.size >= 18 && fastPre == PRE_FIX && fastSub == SUB_FIX
}


val Context.isAppForeground: Boolean
    get() {
        var isForeground = false
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // ActivityManager may return null here; the loop is skipped and the app counts as not in
        // the foreground.
        val processes = activityManager.runningAppProcesses
        if (processes != null) {
            for (processInfo in processes) {
                // A match needs both foreground importance and a process name equal to this
                // package name.
                if (processInfo.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName == packageName
                ) {
                    isForeground = true
                    break
                }
            }
        }
        return isForeground
    }

val Context.isScreenLocked: Boolean
    get() = (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

/**
 * The coroutine runs on Dispatchers.IO in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
fun ViewModel.launchIO(block: suspend CoroutineScope.() -> Unit): Job =
    this.viewModelScope.launch(Dispatchers.IO) {
        // Any exception from block is caught and dropped, so the Job completes normally and the
        // caller never sees the error.
        runCatching {
            block()
        }
    }


/**
 * A null parse result becomes a default ChatBody, so callers always get a non-null object.
 */
fun String?.chatBody(): ChatBody =
    JSON.parseObject(this, ChatBody::class.java) ?: ChatBody()


/**
 * Only the language code of the first configured locale is returned, for example "zh".
 */
val Context.language: String
    get() = resources.configuration.locales.get(0).language

/**
 * Uses the device's system locale rather than the app's. It writes that locale into the context's
 * existing Configuration object in place, pushes it into the current Resources, and returns a new
 * configuration context. A null context gives null.
 */
fun getAttachBaseContext(context: Context?): Context? {
    // 获取系统默认的语言设置
    val defaultLanguage = Resources.getSystem().configuration
    // Falls back to Locale.getDefault() when the system locale list is empty.
    val systemLocale = androidx.core.os.ConfigurationCompat.getLocales(defaultLanguage)[0] ?: Locale.getDefault()

    val resources = context?.resources
    val configuration = resources?.configuration
    val dm = resources?.displayMetrics
    configuration?.setLocale(systemLocale)  // 设置语言
    configuration?.setLocales(LocaleList(systemLocale))
    LogServer.debug("getAttachBaseContext", "替换locale$systemLocale")
    resources?.updateConfiguration(configuration, dm)
    return configuration?.let {
        context?.createConfigurationContext(it)
    }
}

fun getAttachBaseContext(context: Context?, language: String): Context? {
    // Only "zh" selects Chinese; any other value, blank included, selects English.
    val currentLocale = if (language == "zh") Locale.CHINESE else Locale.ENGLISH

    // Works on the application context's resources, so the change applies app-wide and the
    // returned context derives from applicationContext, not from context.
    val resources = context?.applicationContext?.resources
    val configuration = resources?.configuration
    val dm = resources?.displayMetrics

    configuration?.setLocale(currentLocale)  // 设置语言
    configuration?.setLocales(LocaleList(currentLocale))
    LogServer.debug("getAttachBaseContext", "替换locale${currentLocale} language:${language}")
    resources?.updateConfiguration(configuration, dm)
    return configuration?.let {
        context?.applicationContext?.createConfigurationContext(it)
    }
}


/**
 * Creates an empty JSONObject, runs block on it as receiver, and returns it.
 */
fun aliJsonObject(block: JSONObject.() -> Unit): JSONObject = JSONObject().also {
    it.block()
}

/**
 * 合并两个 JSON 对象，将 source 的值合并到 target 中，值同为 JSON 对象时递归合并
 */
fun jsonMerge(source: JSONObject, target: JSONObject): JSONObject {
    // Mutates and returns target. With source {a:{x:1}} and target {a:{y:2},b:3}, the result is
    // {a:{y:2,x:1},b:3}; any non-object value from source overwrites the target's value.
    source.keys.forEach { key ->
        val sourceValue = source[key]
        if (target.containsKey(key)) {
            // Recursion happens only when both sides hold objects; if target's value is not a map,
            // the source object replaces it whole.
            if (sourceValue is JSONObject && target[key] is Map<*, *>) {
                target[key] =
                    jsonMerge(sourceValue, target.getJSONObject(key))
            } else {
                target[key] = sourceValue
            }
        } else {
            target[key] = sourceValue
        }
    }
    return target
}

/**
 * Tries "key_language" first, for example "title_en", and falls back to the plain key when that
 * entry is missing.
 */
fun JSONObject.localeValue(key: String, language: String): String? =
    getString("${key}_$language") ?: getString(key)

/**
 * Gives the static reified type, so a subclass instance held as its supertype yields the
 * supertype's KClass.
 */
inline fun <reified T : Any> T.kClazz(): KClass<T> = T::class

/**
 * T needs a constructor callable without arguments; createInstance throws otherwise.
 */
inline fun <reified T : Any> commonBlockFunc(block: T.() -> Unit): T =
    T::class.createInstance().apply(block)

//全局单例gson对象
val gson: Gson = GsonBuilder()
    .serializeNulls()
    .enableComplexMapKeySerialization()
    .disableHtmlEscaping()
    .setPrettyPrinting()
    .setLenient()
    .create()

/**
 * Output is pretty-printed and includes null fields because of how the shared gson is configured.
 */
inline fun <reified T : Any> T.toGsonString(): String = gson.toJson(this)

/**
 * The bytes are decoded as UTF-8 before Gson parses them.
 */
inline fun <reified T : Any> ByteArray.toGsonObject(): T =
    gson.fromJson(String(this, Charsets.UTF_8), T::class.java)

@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * When Gson returns null, for example for an empty string, a fresh instance is built through the
 * no-argument constructor; that reflective call is what the declared exceptions cover.
 */
inline fun <reified T : Any> String.toGsonObject(): T =
    gson.fromJson(
        this,
        T::class.java
    )
        ?: T::class.java.getDeclaredConstructor().newInstance()


inline fun <reified T : Any> T.toKtJsonString(): String = GlobalJson.encodeToString(
    this
)

/**
 * Shared settings: unknown keys are ignored when decoding, default values are written when
 * encoding, lenient parsing accepts relaxed JSON, and output is indented.
 */
val GlobalJson: kotlinx.serialization.json.Json =
    kotlinx.serialization.json.Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        prettyPrint = true
    }

/**
 * Invalid input throws a serialization exception; unlike toGsonObject, there is no fallback
 * instance.
 */
inline fun <reified T> String.toKtJsonObject(): T = GlobalJson.decodeFromString(
    this
)

/**
 * The stream is not closed here, so the caller stays responsible for it.
 */
@OptIn(ExperimentalSerializationApi::class)
inline fun <reified T : Any> InputStream.toKtJsonObject(): T =
    GlobalJson.decodeFromStream(this)

/**
 * A null parse result becomes an empty JSONObject.
 */
fun String.toAliJsonObject(): JSONObject = JSON.parseObject(this) ?: JSONObject()

/**
 * A null parse result becomes an empty JSONArray.
 */
fun String.toAliJsonArray(): JSONArray = JSON.parseArray(this) ?: JSONArray()


// 声明之后，下次使用还是之前的对象
val httpClient: HttpClient by lazy {
    // Built on first access and reused afterwards; the default lazy lock ensures that concurrent
    // first accesses still create a single client.
    getHttpClient(
        "application/json",
        "cookieString",
        "Authorization"
    )
}

val downloadClient: HttpClient by lazy {
    // A separate client built with getHttpClient's default arguments, also created only once.
    getHttpClient()
}

val whiteList = listOf(
    "https://",
    "http://",
    "javascript://",
    "file:///android_asset"
)

fun isUrl(url: String?): Boolean {
    return Regex("^https?://").containsMatchIn(url ?: "")
}

/**
 * Returns false only for a path under the app's /data/data directory that ends with index.html and
 * contains no "../"; every other input, null included, returns true.
 */
fun checkUrl(url: String? = ""): Boolean {
    val fileEx = listOf("index.html")
    // The "../" check runs first, so a path containing it returns true even under the data
    // directory.
    if (url == null || url.indexOf("../") != -1) return true
    if (url.startsWith("/data/data/cn.jalroren.axchat.mztimsc")) {
        fileEx.forEach {
            if (url.endsWith(it)) return false
        }
    }
    return true
}

fun <VM : ViewModel> FragmentActivity.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    // The default factory lambda runs only when the ViewModel is first read, so a wrong cast on
    // the application context fails at that point, not here.
    val factoryPromise = factoryProducer ?: {
        (this.applicationContext as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

//小技巧，内联函数可以实化类型参数
inline fun <reified VM : ViewModel> FragmentActivity.applicationViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    // The store comes from the application context, so the ViewModel outlives activities and one
    // instance is shared by every caller asking for the same class.
    return createViewModelLazy(
        VM::class,
        { (applicationContext as ViewModelStoreOwner).viewModelStore },
        factoryProducer ?: {
            (applicationContext as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        }
    )
}

fun <VM : ViewModel> Application.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    // Same lazy default-factory behaviour as the FragmentActivity overload, resolved against the
    // Application's own context.
    val factoryPromise = factoryProducer ?: {
        (this.applicationContext as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

//小技巧，内联函数可以实化类型参数
inline fun <reified VM : ViewModel> Application.applicationViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    // Store and factory both come from the application context, giving one app-wide instance per
    // ViewModel class.
    return createViewModelLazy(
        VM::class,
        { (applicationContext as ViewModelStoreOwner).viewModelStore },
        factoryProducer ?: {
            (applicationContext as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        }
    )
}

//这里是检测手机版本号是否是8.0以上
fun checkBuildSDKUpToO() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

//这里是检测手机版本号是否是13.0以上
fun checkBuildSDKUpToT() = Build.VERSION.SDK_INT >= 33

/**
 * Required first byte of data accepted by isAxChatEncryption.
 */
private val PRE_FIX: UByte = 0x85u

/**
 * Required last byte of data accepted by isAxChatEncryption.
 */
private val SUB_FIX: UByte = 0xD6u

fun Context.getOverlayPermissionIntent(callback: (Intent) -> Unit) {
    // Targets this app's overlay settings page through a package: Uri and hands the Intent to
    // callback without starting it.
    Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:${this.applicationContext.packageName}")
    ).let(callback)
}


fun Context.hasOverlayPermission(): Boolean =
    Settings.canDrawOverlays(this)


//获取用户是否打开存储访问权限
val isExternalStorageManager
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

/**
 * Looks for a regular file named isDebug in the axchat folder of public Downloads; any exception,
 * such as a storage access error, yields false.
 */
val isDebugFileExist
    get() = runCatching {
        File(
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/axchat",
            "isDebug"
        ).isFile
    }.getOrElse {
        false
    }

/**
 * Same lookup as isDebugFileExist, for server.json.
 */
val isLocalServerConfigExist
    get() = runCatching {
        File(
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/axchat",
            "server.json"
        ).isFile
    }.getOrElse {
        false
    }

/**
 * Same lookup as isDebugFileExist, for config.json.
 */
val isLocalConfigExist
    get() = runCatching {
        File(
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/axchat",
            "config.json"
        ).isFile
    }.getOrElse {
        false
    }

val ConversationInfo.new: ConversationInfo
    @JvmName("createNewConversation")
    get() =
        ConversationInfo().also {
            it.ext = this.ext
            it.conversationType = this.conversationType
            it.toId = this.toId
            it.toName = this.toName
            it.isDeleted = this.isDeleted
            it.toAvatar = this.toAvatar
            it.toAvatarBitmap = this.toAvatarBitmap
            it.lastMessage = this.lastMessage
            it.lastUpdateTime = this.lastUpdateTime
            // A null unread count is normalised to 0.
            it.unreadCount = this.unreadCount ?: 0L
            it.lastReadTime = this.lastReadTime
            it.isTop = this.isTop
            it.isNotDisturb = this.isNotDisturb
            it.secretLevel = this.secretLevel
            it.secretLevelName = this.secretLevelName
            it.tags = this.tags
            it.departmentName = this.departmentName
            it.disableChat = this.disableChat
            it.isEnableDisablePrivateChat = this.isEnableDisablePrivateChat
            it.isEnableDisableForward = this.isEnableDisableForward
            it.roughDraft = this.roughDraft
        }

/**
 * Any name not listed, including a different letter case, yields an empty string, which callers
 * must check for.
 */
fun permissionMap(permission: String): String =
    when (permission) {
        "camera" -> "android.permission.CAMERA"
        "calendar" -> "android.permission.READ_CALENDAR"
        "photo" -> "android.permission.READ_MEDIA_IMAGES"
        "notification" -> "android.permission.POST_NOTIFICATIONS"
        "microphone" -> "android.permission.RECORD_AUDIO"
        "location" -> "android.permission.ACCESS_FINE_LOCATION"
        "bluetooth" -> "android.permission.BLUETOOTH"
        else -> ""
    }

/**
 * 将选中的 Uri 转成本地文件：能打开流的复制到应用下载目录，否则按 _data 列取原始路径
 */
suspend fun processUriFile(activity: Activity, uris: List<Uri>, onSuccess: (List<File>) -> Unit) {
    val fileList = arrayListOf<File>()
    val filePathColum = arrayOf("_data")
    // When the resolver is null, the function returns without calling onSuccess.
    val contentResolver = activity.applicationContext.contentResolver ?: return
    uris.forEach { i ->
        contentResolver.takePersistableUriPermission(i, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        var outFile: File? = null
        // Each Uri is handled in its own runCatching, so one failure is logged and the rest still
        // go on.
        runCatching {
            withContext(Dispatchers.IO) {
                // A failure to open the stream becomes null, which selects the _data column
                // fallback below.
                val inputStream = runCatching {
                    contentResolver.openInputStream(i)
                }.getOrNull()
                if (inputStream == null) {
                    // The fallback uses the path stored in the _data column directly; nothing is
                    // copied.
                    contentResolver.query(i, filePathColum, null, null, null)?.use { cursor ->
                        cursor.moveToFirst()
                        val filePath = cursor.getString(cursor.getColumnIndex(filePathColum[0]))
                        val file = File(filePath)
                        outFile = file
                        LogServer.debug("processUriFile", "filePath file:${file.name}")
                    }
                } else {
                    // Keeps only the last path segment of the resolved name and rejects empty, "."
                    // and "..", so the copy lands directly in the Downloads folder; otherwise the
                    // current millisecond time is used as the name.
                    val fileName = FileNames.getFileName(activity, i)
                        ?.let { File(it).name }
                        ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                        ?: System.currentTimeMillis().toString()
                    // The !! throws if the app-specific Downloads directory is unavailable;
                    // runCatching catches that and logs it.
                    outFile = File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath,
                        fileName
                    )
                    inputStream.buffered().use { input ->
                        if (outFile?.exists() == true) {
                            outFile?.delete()
                        }
                        outFile?.createNewFile()
                        outFile?.let { target ->
                            FileOutputStream(target).use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
                val mimeType = contentResolver.getType(i)
                LogServer.debug("processUriFile", "file:${outFile?.name} mimeType:$mimeType ")
                // Only files that exist after this step are reported.
                if (outFile?.exists() == true) {
                    fileList.add(outFile!!)
                }
            }
        }.onFailure {
            LogServer.debug("processUriFile", it.localizedMessage)
        }
    }
    // Called once after all Uris are processed, possibly with an empty list.
    onSuccess(fileList)
}

inline fun Context.startIntent(needAnim: Boolean = true, block: Intent.() -> Unit) {
    startActivity(
        Intent().apply(block)
    )
    // Transitions are suppressed only when the receiver is an Activity and needAnim is false.
    if (this is Activity && !needAnim) {
        // API 34 and above override both open and close transitions; older versions use
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0, 0)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }
}

suspend inline fun <T> Flow<T>.tryCollect(
    crossinline onFailure: (Throwable) -> Unit = {
        LogServer.error(
            it.localizedMessage
        )
    },
    crossinline block: suspend (T) -> Unit
) {
    this.collect(
        object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Each value is handled in its own runCatching, so a failing value is passed to
                // onFailure and collection goes on with the next emission.
                runCatching {
                    block(value)
                }.onFailure {
                    onFailure(it)
                }
            }
        }
    )
}

@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(): String {
    // Uses form encoding, so a space becomes "+".
    return URLEncoder.encode(this, "UTF-8")
}

@OptIn(ExperimentalStdlibApi::class)
fun getFile256(file: File): String {
    //需要io异常捕获
    val stream = FileInputStream(file)
    val md5 = stream.channel
    val mdTemp = MessageDigest.getInstance("SHA-256")

    // Reads the file channel in chunks of up to 8196 bytes.
    val buffer: ByteBuffer = ByteBuffer.allocate(8196)
    while (md5.read(buffer) != -1) {
        // flip makes the bytes just read available to update; clear then readies the buffer for
        // the next read.
        buffer.flip()
        mdTemp.update(buffer)
        buffer.clear()
    }
    stream.close()
    // Returns the SHA-256 digest as lowercase hex, 64 characters long.
    return mdTemp.digest().toHexString()
}

fun String.sha1(): ByteArray? {
    // Returns raw SHA-1 bytes of the UTF-8 text, not hex.
    return EncryptUtils
        .encryptSHA1(this.toByteArray(Charsets.UTF_8))
}

/**
 * A null body is serialized as a default ChatBody, never as JSON null.
 */
fun ChatBody?.str(): String =
    JSON.toJSONString(this ?: ChatBody())

fun InputStream.readText(): String =
    this.bufferedReader(Charsets.UTF_8).use {
        it.readText()
    }

fun Context.setNewLocale(language: String): Context {
    // Only "zh" selects Chinese. The configuration is mutated in place, pushed into the current
    // Resources, and the new configuration context is returned from inside the let. If the
    // configuration or display metrics are null, the receiver is returned unchanged.
    return resources?.configuration?.let {
        resources.displayMetrics?.let each@{ dm ->
            val systemLocale = language.takeIf { it == Locale.CHINESE.language }
                ?.let { Locale.CHINESE } ?: Locale.ENGLISH
            it.setLocale(systemLocale) // 设置语言
            it.setLocales(
                LocaleList(systemLocale)
            )
            resources.updateConfiguration(
                it,
                dm
            )
            return createConfigurationContext(it)
        }
    } ?: this
}
