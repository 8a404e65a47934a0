package cn.jalroren.axchat.activity

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.viewpager.widget.ViewPager
import cn.jalroren.axchat.R
import cn.jalroren.axchat.SignedInAlice
import cn.jalroren.axchat.SignedInAlice.Companion.waitFor
import cn.jalroren.axchat.activity.message.DownloadActivity
import cn.jalroren.axchat.activity.message.QrcodeActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.data.MoreToolItem
import cn.jalroren.axchat.ui.view.MoreToolComposeView
import cn.jalroren.axchat.ui.view.image.PreviewActivity
import cn.jalroren.axchat.ui.view.video.VideoPlayerActivity
import com.alibaba.fastjson.JSON
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Files: a QR log-in, a shared file sent to Bob and downloaded again, an image preview and a media file played. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class FilesTest {
    private lateinit var im: SignedInAlice
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        im = SignedInAlice()
    }

    @After
    fun tearDown() = im.stop()

    @Test
    fun aScannedQrCodeLogsInAfterConfirming() {
        // A log-in on a desktop asks for the code; the camera scanner (ML Kit) does not run on the JVM: the code is read from its pixels with ZXing.
        val code = im.server.newQrcode("Desktop PC", "Windows 11", "192.168.1.20")
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 120, 120)
        val pixels = IntArray(120 * 120) { if (matrix[it % 120, it / 120]) Color.BLACK else Color.WHITE }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(120, 120, pixels)))).text

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        MoreToolComposeView(main, main.getViewModel()).processInvokeId(MoreToolItem("scan", "Scan", "")) {}
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val scanner = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("quickie-value", read))
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == QrcodeActivity::class.java.name }
        assertEquals("scanned", im.server.qrcodeStatus(code))

        val confirm = Robolectric.buildActivity(QrcodeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = listOf(R.id.equipment_model, R.id.system_version, R.id.login_address).map { confirm.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Desktop PC", "Windows 11", "192.168.1.20"), rows)
        confirm.findViewById<View>(R.id.login_button).performClick()
        waitFor { confirm.isFinishing }
        assertEquals("confirmed", im.server.qrcodeStatus(code))
    }

    @Test
    fun aSharedFileIsSentToBobAndDownloadsAgain() {
        ShadowEnvironment.addExternalDir("sdcard") // the device's shared storage, which the all-files check looks at
        val hello = mapOf("type" to "CHAT", "cid" to "c-1", "conversationType" to "PRIVATE", "toId" to im.alice, "content" to mapOf("type" to "TEXT", "text" to "Send me the minutes"))
        im.call("/api/chat/send", JSON.toJSONString(hello), token = im.login("bob", "pw2"))
        val original = File(app.cacheDir, "minutes.txt").apply { writeText("Minutes of the Monday meeting") }
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(original))
        // Another app's share sheet offers this screen for the file.
        assertEquals(FileShareReceiverActivity::class.java.name, app.packageManager.resolveActivity(shared, 0)?.activityInfo?.name)
        val screen = Robolectric.buildActivity(FileShareReceiverActivity::class.java, shared).setup().get()
        val copy = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "minutes.txt")
        waitFor { copy.isFile }

        // Bob is among the recent chats: tapping him picks the chat, then the send is confirmed.
        waitFor { tapText(screen, "Bob") }
        assertEquals(im.bob, screen.currentShareData?.toId)
        UploadClickAction(screen, screen.lifecycleScope, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(null))()
        var message: com.alibaba.fastjson.JSONObject? = null
        waitFor { im.bobsHistory().firstOrNull { it.getJSONObject("content")?.getString("fileName") == "minutes.txt" }.also { message = it } != null }

        // The local copy is gone: the chat's file screen downloads it from the file server.
        copy.delete()
        val content = message!!.getJSONObject("content")
        val open = Intent(app, DownloadActivity::class.java).putExtra("id", message!!.getString("id"))
            .putExtra("downloadUrl", im.server.httpUrl + content.getString("path")).putExtra("fileName", "minutes.txt")
            .putExtra("fileSize", content.getLongValue("fileSize")).putExtra("isPreview", false)
        val download = Robolectric.buildActivity(DownloadActivity::class.java, open).setup().get()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
        )
        // The user has allowed all-files access in the settings (else the screen opens them first).
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        download.findViewById<View>(R.id.download).performClick()
        waitFor { copy.isFile && copy.readText() == "Minutes of the Monday meeting" }
    }

    /** Taps the clickable element showing [text] on the activity's Compose screen, if there is one. */
    private fun tapText(activity: Activity, text: String): Boolean {
        fun find(view: View): SemanticsNode? = when (view) {
            is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
                .flatten().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val node = find(activity.window.decorView) ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    @Test
    fun anImagePreviews() {
        val png = File(app.cacheDir, "photo.png")
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val open = Intent(app, PreviewActivity::class.java).putExtra("images", JSON.toJSONString(listOf(png.absolutePath)))
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, open).setup().get()
        val pager = preview.findViewById<ViewPager>(R.id.images_view)
        waitFor { (pager.getChildAt(0) as? ImageView)?.drawable != null }
    }

    @Test
    fun aMediaFilePlays() {
        // One second of silence as 8 kHz 16-bit mono WAV.
        val pcm = ByteArray(16_000)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + pcm.size); put("WAVEfmt ".toByteArray()); putInt(16)
            putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(pcm.size)
        }
        val wav = File(app.cacheDir, "clip.wav").apply { writeBytes(header.array() + pcm) }
        val open = Intent(app, VideoPlayerActivity::class.java).putExtra("url", Uri.fromFile(wav).toString())
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, open).setup().get()
        waitFor { player.playBackStatus == Player.STATE_READY || player.playBackStatus == Player.STATE_ENDED }
        assertEquals(Uri.fromFile(wav), player.player.currentMediaItem?.localConfiguration?.uri)
    }
}
