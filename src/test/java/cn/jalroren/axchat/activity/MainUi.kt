package cn.jalroren.axchat.activity

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.repo.AppRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import torrirex.ResponseCallback
import com.alibaba.fastjson.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * What the main screen's, search's and settings' tests share: the IM server stand-in named in the
 * app's server setting, Alice logged in through the app's own log-in, the main screen opened as the
 * log-in opens it, and reading and clicking the text on screen (Compose and views).
 */
class MainUi(config: Map<String, String> = emptyMap()) {
    val server: ImServer = ImServer().start(0).apply { config.forEach { (k, v) -> setConfig(k, v) } }
    val alice: String = server.addUser("alice", "pw1", "Alice")
    val bob: String = server.addUser("bob", "pw2", "Bob")
    val app = RuntimeEnvironment.getApplication()

    init {
        // Frames run only as the clock moves, so the screens' spinners do not keep the looper busy.
        ShadowChoreographer.setPaused(true)
        server.makeFriends(alice, bob)
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        runBlocking { AppRepository.loadConfig() }
        DdHttpClient.initDDOkhttpRequest(app, HttpConfig())
    }

    /** Logs in through the app's log-in client; returns the main screen the log-in opens. */
    fun logInAndOpenMain(): MainActivityKt {
        LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateInit)
        LoginClientKt.login("alice", "pw1", object : ResponseCallback<JSONObject> { override fun onSuccess(data: JSONObject?) {} })
        waitFor { LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnSuccess }
        val intent = Intent().setClassName(app, MainActivityKt::class.java.name)
        val main = Robolectric.buildActivity(MainActivityKt::class.java, intent).setup().get()
        waitFor { main.mainViewModel.clazzUtil.currentFragment?.view != null } // the tabs are mounted
        return main
    }

    /** The activity that the app started last, opened with its intent. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        check(intent?.component?.className == type.name) { "started ${intent?.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun stop() = server.stop()

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /** The text on screen; Compose is laid out first, as drawing a frame would (Robolectric draws none). */
    fun texts(a: Activity): List<String> = roots(a).flatMap { shown(it) }

    /** The activity's window and the dialogs shown over it. */
    private fun roots(a: Activity): List<View> =
        listOf(a.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** The text shown in view (for a tab: its fragment's view). */
    fun shown(view: View): List<String> = texts(view.also { layOut(it.rootView) })

    private fun layOut(view: View) {
        (view as? ViewRootForTest)?.measureAndLayoutForTest()
        children(view).forEach { layOut(it) }
    }

    /** Clicks the clickable thing whose text (or a child's) is label; false when there is none. */
    fun click(a: Activity, label: String): Boolean = click(a) { it == label }

    /** Clicks the clickable thing whose text (or a child's) matches. */
    fun click(a: Activity, label: (String) -> Boolean): Boolean = roots(a).reversed().any { click(it.also { v -> layOut(v) }, label) }

    /** Clicks the Compose thing described (contentDescription) as label: a button that shows only an icon. */
    fun clickDescribed(a: Activity, label: String): Boolean = composeRoots(a.window.decorView.also { layOut(it) })
        .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true } }
        ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true

    /** Long-presses the Compose thing whose text (or a child's) is label. */
    fun longClick(a: Activity, label: String): Boolean = roots(a).any { v ->
        composeRoots(v.also { layOut(it) }).any { clickNode(it.semanticsOwner.unmergedRootSemanticsNode, { t -> t == label }, SemanticsActions.OnLongClick) }
    }

    /** Clicks the clickable without text beside label (an avatar, an icon): one that shares label's parent. */
    fun clickBeside(a: Activity, label: String): Boolean {
        val parent = composeRoots(a.window.decorView.also { layOut(it) })
            .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true } }
            ?.parent ?: return false
        return parent.children.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action?.invoke() == true
    }

    /** Types text into the first text field on screen; false while there is none. */
    fun type(a: Activity, text: String): Boolean = composeRoots(a.window.decorView.also { layOut(it) })
        .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> SemanticsActions.SetText in n.config } }
        ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true

    /** The Compose roots under view, those nested in views held by Compose (the tabs' fragments) too. */
    private fun composeRoots(view: View): List<ViewRootForTest> =
        listOfNotNull(view as? ViewRootForTest) + children(view).flatMap { composeRoots(it) }

    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode) + children(view).flatMap { texts(it) }
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> children(view).flatMap { texts(it) }
        else -> emptyList()
    }

    private fun children(view: View) = (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() + node.children.flatMap { nodeTexts(it) }

    private fun click(view: View, label: (String) -> Boolean): Boolean = when {
        view is ViewRootForTest -> clickNode(view.semanticsOwner.unmergedRootSemanticsNode, label) || children(view).any { click(it, label) }
        view is TextView && label(view.text.toString()) && view.isShown -> generateSequence(view as View) { it.parent as? View }
            .firstOrNull { it.hasOnClickListeners() }?.performClick() ?: false
        view is ViewGroup -> children(view).any { click(it, label) }
        else -> false
    }

    private fun clickNode(
        node: SemanticsNode, label: (String) -> Boolean,
        key: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick,
    ): Boolean {
        val onClick = node.config.getOrNull(key)
        if (onClick != null && nodeTexts(node).any(label)) {
            return node.children.any { clickNode(it, label, key) } || onClick.action?.invoke() == true
        }
        return node.children.any { clickNode(it, label, key) }
    }
}
