/*
 * Runs the profile and settings screens reached from the main screen's Me tab against MainUi's
 * server, one job per subclass. SettingJobs owns one MainUi per test, along with its teardown.
 * settings() logs in, taps Me and then Setting, and returns the SettingActivityKt that the tap
 * started. Each job then clicks by visible text and waits on the screen or the server. It asserts
 * on stored values, files or the next started activity.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.SplashActivityNew
import cn.jalroren.axchat.activity.setting.AboutAnxinActivity
import cn.jalroren.axchat.activity.setting.PersonalSettingActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.ui.user.LoginActivity
import cn.jalroren.axchat.utils.SpUtils
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/*
 * The "Me" tab's profile and settings screens, opened from the main screen as the app opens them.
 * One test a class: the main screen leaves process-wide state behind (Surefire runs each class in
 * its own JVM).
 */

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class, qualifiers = "w360dp-h1400dp") // tall enough for the whole settings list
abstract class SettingJobs {
    /**
     * Built with the test instance, so the server and its two users exist before any test body
     * runs.
     */
    protected val ui = MainUi()

    @After
    fun tearDown() {
        ui.stop()
        stopKoin()
    }

    /** The main screen's "Me" tab, then its Setting row. */
    protected fun settings(): SettingActivityKt {
        val main = ui.logInAndOpenMain()
        ui.waitFor { ui.click(main, "Me") }
        ui.waitFor { ui.click(main, "Setting") }
        // next fails unless the last activity started was SettingActivityKt.
        return ui.next(SettingActivityKt::class.java)
    }
}

class UserInfoJobTest : SettingJobs() {
    @Test
    fun myProfileAndMyInfoShowTheUser() {
        ui.server.setUserPhone(ui.alice, "13900000000")
        ui.server.setUserDepartment(ui.alice, ui.server.addDepartment("Acme", null))
        val main = ui.logInAndOpenMain()
        ui.waitFor { ui.click(main, "Me") }
        ui.waitFor { ui.clickBeside(main, "Alice") } // the avatar beside the name
        val info = ui.next(UserInfoActivityKt::class.java)
        ui.waitFor { listOf("Alice", "Acme", "13900000000").all { it in ui.texts(info) } }

        // Setting is clicked on the main screen, which is still open behind the profile just
        // opened.
        ui.waitFor { ui.click(main, "Setting") }
        val setting = ui.next(SettingActivityKt::class.java)
        ui.waitFor { ui.click(setting, "My info") }
        val personal = ui.next(PersonalSettingActivity::class.java)
        ui.waitFor { "Alice" in ui.texts(personal) }
    }
}

class LanguageJobTest : SettingJobs() {
    @Test
    fun aLanguageSetOnTheServerRestartsTheAppInIt() {
        val main = ui.logInAndOpenMain()
        // Waits for Alice to be online, so the language is changed while the app is connected.
        ui.waitFor { ui.server.isOnline(ui.alice) }
        ui.server.setUserLanguage(ui.alice, "en")
        ui.waitFor { main.isFinishing }
        assertEquals("en", SpUtils.readString("userLanguage"))
        assertEquals(SplashActivityNew::class.java.name, shadowOf(ui.app).nextStartedActivity.component?.className)
    }
}

class ClearCacheJobTest : SettingJobs() {
    @Test
    fun clearCacheEmptiesTheCache() {
        // A 4096-byte file directly in the cache dir, which Clear cache must remove.
        val junk = File(ui.app.cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        val setting = settings()
        ui.waitFor { ui.click(setting) { it.startsWith("Clear cache (") } }
        // Clear is looked up in shown dialogs too, since MainUi.click searches the dialogs'
        // windows as well as the activity's.
        ui.waitFor { ui.click(setting, "Clear") }
        assertFalse(junk.exists())
    }
}

class CacheSizeJobTest : SettingJobs() {
    @Test
    fun theCacheSizeCountsTheFilesInItsFolders() {
        // 3 shl 20 is 3,145,728 bytes, or 3 Mb, written in a videos subfolder so the size has to
        // count nested folders.
        File(ui.app.cacheDir, "videos").apply { mkdirs() }.resolve("clip.bin").writeBytes(ByteArray(3 shl 20))
        val setting = settings()
        val size = Regex("Clear cache \\((\\d+)Mb\\)")
        ui.waitFor { ui.texts(setting).any { size.find(it) != null } }
        val mb = ui.texts(setting).firstNotNullOf { size.find(it) }.groupValues[1].toInt()
        // At least 3 rather than exactly 3, since other files in the cache can add to it.
        assertTrue("$mb Mb", mb >= 3)
    }
}

class LogOutJobTest : SettingJobs() {
    @Test
    fun logOutGoesBackToTheLogInPage() {
        val setting = settings()
        ui.waitFor { ui.click(setting, "Logout") }
        // Confirms the logout dialog; the token is then cleared and the log-in page started.
        ui.waitFor { ui.click(setting, "确定") }
        ui.waitFor { UserConstants.getToken().isNullOrEmpty() }
        assertEquals(LoginActivity::class.java.name, shadowOf(ui.app).nextStartedActivity.component?.className)
    }
}

class AboutAndDevJobTest : SettingJobs() {
    @Test
    fun aboutShowsTheVersionAndFiveTapsOnItsIconOpenDevMode() {
        val setting = settings()
        ui.waitFor { ui.click(setting) { it.startsWith("About ") } }
        val about = ui.next(AboutAnxinActivity::class.java)
        ui.waitFor { ui.texts(about).any { it.startsWith("Version") } }
        // Five clicks on the icon are what turn on the Dev mode row that is clicked below.
        repeat(5) { about.findViewById<View>(R.id.icon).performClick() }
        about.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(setting) // back on the settings screen
        ui.waitFor { ui.click(setting, "Dev mode") }
        val dev = ui.next(DevActivity::class.java)
        ui.waitFor { "开启日志信息告知" in ui.texts(dev) }
    }
}
