/*
 * Serves a fixed page from a local HttpServer, started for each test on a free port. The page
 * opens in WebViewActivityKt or in a fragment built by the Koin FragmentLoader, and its
 * `_native.exec` calls are replayed into the registered bridge object. runPage and waitFor both
 * idle the paused main looper in short slices until a loaded URL or an evaluated script shows up.
 * Other tests call the bridge and evalNativeJs directly, answer the file chooser with camera
 * results, and play two clips through ExoAudioExec. These tests use RecordingWebView to keep every
 * script and MediaStoreStub so that the camera's media store insert returns a content uri.
 */
package cn.jalroren.axchat.activity

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.fragment.WebViewFragment
import cn.jalroren.axchat.base.view.webview.AndroidJs
import cn.jalroren.axchat.base.view.webview.AndroidJsInterface
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.base.view.webview.ExoAudioExec
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.ui.call.CallSingleActivityKt
import cn.jalroren.axchat.utils.FragmentLoader
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

/**
 * Web pages: a page served on 127.0.0.1 opens in WebViewActivityKt and in a tab's WebViewFragment, and
 * the calls its script makes on the `_native` bridge reach the app and are answered through `native.onCallback`.
 * Robolectric's WebView runs no script: the test reads the page's bridge calls from the page as served.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class WebPagesTest {
    /**
     * Created again in setUp for each test, so every test gets its own port.
     */
    private lateinit var server: HttpServer
    /**
     * Read through a getter because the port is known only after the server binds to port 0.
     */
    private val url get() = "http://127.0.0.1:${server.address.port}/page.html"

    @Before
    fun setUp() {
        // Pauses the Choreographer so that frame callbacks advance only as the tests idle the main
        // looper.
        ShadowChoreographer.setPaused(true)
        // Port 0 asks the system for any free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/page.html") { ex ->
                val body = PAGE.toByteArray()
                // Content-Length comes from the byte array, not the string, so the length matches
                // what is written.
                ex.sendResponseHeaders(200, body.size.toLong())
                // Closing the response body completes the exchange.
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
        stopKoin()
    }

    /** Runs the page's bridge calls, as its script would, and returns the last script the app sent back. */
    private fun runPage(webView: BaseWebView): String {
        val web = shadowOf(webView)
        // The load may be posted after setup returns; if waitFor times out, it returns quietly and
        // the assert below reports the failure.
        waitFor { web.lastLoadedUrl != null }
        assertEquals(url, web.lastLoadedUrl)
        // No script runs, so the test calls the object registered under the name the page uses
        // directly.
        val bridge = web.getJavascriptInterface("_native") as AndroidJs
        // Fetches the page over HTTP again and captures each single-quoted exec argument in page
        // order; for PAGE this yields the setItem call with id 1, then the getItem call with id 2.
        Regex("_native\\.exec\\('(.*?)'\\)").findAll(URL(web.lastLoadedUrl).readText()).forEach {
            bridge.exec(it.groupValues[1])
        }
        // Id 2 is the page's last call and reads the stored value, so its callback marks the end
        // of the run.
        waitFor { web.lastEvaluatedJavascript?.contains("\"id\":\"2\"") == true }
        // Only the last evaluated script is kept by the shadow, which is why the wait is on id 2
        // and not on any answer.
        return web.lastEvaluatedJavascript
    }

    private fun waitFor(condition: () -> Boolean) {
        // Uses a deadline of 30 seconds of wall time; the bridge may answer from other threads, so
        // the loop both runs the main looper and sleeps in real time.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Runs the main-looper tasks due within the next 20 ms of looper time.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Returns on the first success; on timeout it returns without failing and leaves the
            // caller's assertions to report.
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun thePageOpensInTheWebScreenAndItsBridgeAnswers() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebViewActivityKt::class.java).putExtra("url", url).putExtra("title", "Page")
        val screen = Robolectric.buildActivity(WebViewActivityKt::class.java, intent).setup().get()

        // The answer for id 2 carries the value "hello" stored by the call with id 1, so both
        // storage calls must have gone through.
        val answer = runPage(screen.webView)
        assertTrue(answer, answer.contains("\"id\":\"2\"") && answer.contains("\"data\":\"hello\""))
    }

    @Test
    fun aTabsPageOpensInItsFragmentAndItsBridgeAnswers() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Takes the same loader the app resolves from Koin, so the tab is built the way the
        // program builds it.
        val loader = KoinJavaComponent.get<FragmentLoader>(FragmentLoader::class.java)
        // The cast below expects a NavItem with a url to yield a WebViewFragment.
        val tab = loader.loadFragment(NavItem(id = "work", title = "Work", url = url), MutableContextWrapper(host), true)
        // commitNow attaches the fragment synchronously, so its web view exists before runPage
        // reads it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val answer = runPage((tab as WebViewFragment).webView)
        assertTrue(answer, answer.contains("\"id\":\"2\"") && answer.contains("\"data\":\"hello\""))
        // a tab loads its page through the one-argument loadUrl, with the same header as the other form
        assertEquals("Bearer ${UserConstants.getToken()}", shadowOf(tab.webView).lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun aPagesAudioCallStartsAsAnAudioCall() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebViewActivityKt::class.java).putExtra("url", url).putExtra("title", "Page")
        val screen = Robolectric.buildActivity(WebViewActivityKt::class.java, intent).setup().get()
        val bridge = shadowOf(screen.webView).getJavascriptInterface("_native") as AndroidJs

        // Starts an audioCall with one user; the call screen's intent must carry audioOnly set to
        // true.
        bridge.exec("""{"id":"3","method":"startCall","args":{"type":"audioCall","users":[{"userId":"bob","userName":"Bob"}]}}""")
        // Drains the started-activity queue until the call screen appears; the sequence ends at
        // the first null, so call is null if no call screen was started.
        val call = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == CallSingleActivityKt::class.java.name }
        // Comparing with true makes a null call fail the assert instead of throwing.
        assertEquals(true, call?.getBooleanExtra("audioOnly", false))
    }

    @Test
    fun theAnswerToACallCarriesItsId() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = BaseWebView(MutableContextWrapper(host))
        val web = shadowOf(webView)

        // The expected script shows that the method name becomes window.native.<method>, the id is
        // quoted and the payload is passed as a raw object.
        webView.evalNativeJs("onCallback", "2", "{\"id\":\"2\"}")
        waitFor { web.lastEvaluatedJavascript != null }
        // The script itself is the assert message, so a failure prints what was sent.
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("window.native.onCallback(\"2\",{"))
    }

    @Test
    fun theBridgeAnswersACallThatReturnsNullAndOneWithAPlainArgument() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // RecordingWebView keeps every script, so both answers can be checked and not only the
        // last one.
        val webView = RecordingWebView(MutableContextWrapper(host))
        // The bridge is built directly on the recording view, so its answers land in scripts.
        val bridge = AndroidJsInterface(webView, MutableContextWrapper(host))

        bridge.exec("""{"id":"7","method":"getUserInfo"}""") // no one is signed in
        // Here args is a bare string, not the object or array used in the page's calls.
        bridge.exec("""{"id":"8","method":"getSendingMessages","args":"bob"}""")
        // Each of ids 7 and 8 needs an onCallback script; a call whose result is null must still
        // be answered.
        val answered = { listOf("7", "8").all { id -> webView.scripts.any { "onCallback(\"$id\"" in it } } }
        waitFor(answered)
        // Checks once more after waiting, so a timeout reports the recorded scripts.
        assertTrue(webView.scripts.toString(), answered())
    }

    @Test
    fun aPagesPhotoInputGetsThePhotoTakenAndNoFileWhenCancelled() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Registered under the media store authority, so the insert that the camera path makes
        // succeeds and returns a content uri.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreStub())
        val intent = Intent(app, WebViewActivityKt::class.java).putExtra("url", url).putExtra("title", "Page")
        val screen = Robolectric.buildActivity(WebViewActivityKt::class.java, intent).setup().get()
        // Describes an image input with capture enabled; the other members are required overrides
        // that return empty values.
        val photo = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = WebChromeClient.FileChooserParams.MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        /** The page's photo input opens the camera, which ends with [result]; returns what the input got. */
        fun shoot(result: Int): List<Uri>? {
            var picked: Array<Uri>? = null
            // The lambda is the ValueCallback, and picked stays null if it is never called.
            shadowOf(screen.webView).webChromeClient.onShowFileChooser(screen.webView, { picked = it }, photo)
            // The chooser may start the camera from posted work, so the test waits until a
            // start-for-result is queued.
            waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
            val camera = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
            // The result comes back with no data intent.
            shadowOf(screen).receiveResult(camera, result, null)
            return picked?.toList()
        }

        // A cancelled capture must answer with an empty array; if no answer came, picked would
        // stay null and the assert would fail.
        assertEquals(emptyList<Uri>(), shoot(Activity.RESULT_CANCELED))
        // An accepted capture answers with exactly one content uri.
        assertEquals("content", shoot(Activity.RESULT_OK)?.single()?.scheme)
    }

    @Test
    fun aPagesSecondVoiceClipLeavesTheFirstSilent() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = RecordingWebView(MutableContextWrapper(host))
        val audio = ExoAudioExec(host, webView)
        // Five seconds of silence as 8 kHz 16-bit mono WAV.
        val pcm = ByteArray(80_000)
        // Builds the 44-byte WAV header: the RIFF size is 36 plus the data length, then a 16-byte
        // fmt chunk, then the data chunk's length.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + pcm.size); put("WAVEfmt ".toByteArray()); putInt(16)
            // The fields are format 1 (PCM), 1 channel, 8000 Hz, a byte rate of 16000 (8000 × 2),
            // a block align of 2 and 16 bits per sample.
            putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(pcm.size)
        }
        val clip = Uri.fromFile(File(host.cacheDir, "voice.wav").apply { writeBytes(header.array() + pcm) })
        // Loads the same file under ids a and b; the first argument is the callback id.
        audio.media_load("1", """{"id":"a","url":"$clip"}""")
        audio.media_load("2", """{"id":"b","url":"$clip"}""")

        audio.media_play("3", """{"id":"a"}""")
        // media_isPlay returns its answer directly, so it can be polled; clip a must be playing
        // before b starts.
        waitFor { audio.media_isPlay("4", """{"id":"a"}""") }
        audio.media_play("5", """{"id":"b"}""")
        waitFor { audio.media_isPlay("6", """{"id":"b"}""") }
        // Drops the scripts from loading and starting, so only what follows b's pause is checked.
        webView.scripts.clear()
        // The pause gets the bare id "b" rather than a JSON object.
        audio.media_pause("7", "b")
        // Waits for the answer to call 7 for clip b.
        waitFor { webView.scripts.any { "\"7\",\"b\"" in it } }
        // No script recorded after the clear may end with clip a's id as an argument.
        assertTrue(webView.scripts.toString(), webView.scripts.none { "\"a\")" in it })
    }

    /** The device's media store, which makes the entry the camera writes to (Robolectric's refuses its wildcard image type). */
    private class MediaStoreStub : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every insert answers with id 1 appended to the given uri, which gives the camera a
         * content uri to write to.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, 1)
        /**
         * Queries return no cursor; only insert is needed here.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** A web view that keeps every script the app sends it. */
    private class RecordingWebView(context: Context) : BaseWebView(context) {
        /**
         * Scripts are kept in call order.
         */
        val scripts = mutableListOf<String>()
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // Nothing reaches the real web view and the callback is never called, so any code that
            // waits for a script's return value gets none.
            scripts += script
        }
    }

    /**
     * runPage's regex captures the text between single quotes, so the JSON inside each exec call
     * must contain no single quote.
     */
    private companion object {
        /** Stores a value through the bridge, then reads it back. */
        const val PAGE = """<html><body><script>
_native.exec('{"id":"1","method":"storage_setItem","args":{"key":"greeting","value":"hello"}}')
_native.exec('{"id":"2","method":"storage_getItem","args":["greeting"]}')
</script></body></html>"""
    }
}
