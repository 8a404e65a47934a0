/*
 * Tests the tab screen against a local HTTP server that serves a hand-written two-page PDF on a
 * free loopback port. openSignTab grants the storage access the screen checks, fills one signing
 * tab into the DATA extra, starts the activity through its full lifecycle and hands off to
 * waitForPages. waitForPages drives the main looper until the content area's first child is a
 * DJContentView with the wanted page count. Because JUnit builds a fresh instance for each test,
 * each test gets its own server, and stop() shuts it down afterwards.
 */
package com.dream.dj.ui

import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.widget.RelativeLayout
import com.caltemex.showpdf.DJContentView
import com.dream.dj.R
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class CaltemexTabViewActivityTest {

    /** A two-page PDF, written by hand. */
    private val pdf = ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
        "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
        "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n" +
        "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n" +
        "trailer << /Root 1 0 R >>\n%%EOF\n").toByteArray()

    /**
     * Port 0 lets the OS pick a free port, and a backlog of 0 means the system default; start()
     * runs while the field initializes, so the server is already listening before any test method
     * runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The declared length is pdf.size, so the client reads exactly the document's bytes and no
        // more.
        createContext("/docs/notice.pdf") { ex ->
            ex.sendResponseHeaders(200, pdf.size.toLong()); ex.responseBody.use { it.write(pdf) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    /**
     * A getter, not a stored value: it reads the port the server actually bound to each time it is
     * used.
     */
    private val docUrl get() = "http://127.0.0.1:${server.address.port}/docs/notice.pdf"

    /** Opens the screen on one signing tab and waits until its document shows [pages] pages. */
    private fun openSignTab(tab: JSONObject, pages: Int = 2): Pair<CaltemexTabViewActivity, DJContentView> {
        val app = RuntimeEnvironment.getApplication()
        // The storage grant that the screen asks for before it downloads.
        ShadowEnvironment.addExternalDir("sdcard")
        // The app-ops shadow checks the uid and package together, so the uid must first map to
        // this package for the grant below to match.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // These puts go onto the caller's object, so any keys the caller already set, such as
        // templateUrl, stay in the tab.
        tab.put("type", "sign").put("title", "Notice").put("canEdit", true)
            .put("fileID", "f1").put("fileName", "notice.pdf").put("fileUrl", docUrl)
        val data = JSONObject().put("tab", JSONArray().put(tab)).put("mainButtons", JSONArray())
        // setup() takes the activity through create, start and resume, which is where the screen
        // begins its download.
        val activity = Robolectric.buildActivity(CaltemexTabViewActivity::class.java,
            Intent().putExtra("DATA", data.toString())).setup().get()
        return activity to waitForPages(activity, pages)
    }

    private fun waitForPages(activity: CaltemexTabViewActivity, pages: Int): DJContentView {
        val content = { activity.findViewById<RelativeLayout>(R.id.caltemex_xform_content) }
        val deadline = System.currentTimeMillis() + 15_000
        // The safe calls yield null while the layout or its first child is missing, and null never
        // equals pages, so the loop keeps waiting; after 15 seconds it gives up.
        while ((content()?.getChildAt(0) as? DJContentView)?.pageCount != pages && System.currentTimeMillis() < deadline) {
            // idle() runs the work that background threads have posted to the main thread, and the
            // short sleep gives those threads time to get on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // On timeout, a missing or wrong child makes this line throw, so the test fails here
        // rather than passing on a wrong view.
        return content().getChildAt(0) as DJContentView
    }

    @Test
    fun aSigningTabDownloadsItsPdfShowsItAndPages() {
        val (activity, view) = openSignTab(JSONObject())
        assertEquals(2, view.pageCount)
        activity.findViewById<android.view.View>(R.id.caltemex_next_page).performClick()
        // Page indices start at zero here: after one click on a two-page document the index is 1,
        // the last page.
        assertEquals(1, view.currPage)
        activity.findViewById<android.view.View>(R.id.caltemex_next_page).performClick()
        // A second click on the last page leaves the index at 1.
        assertEquals("no page after the last", 1, view.currPage)
    }

    @Test
    fun aTabNamingABlankPageTemplateOffersAddPageAndItFetchesAndMergesTheTemplate() {
        // The served two-page PDF stands for the template too.
        val (activity, _) = openSignTab(JSONObject().put("templateUrl", docUrl))
        val addPage = activity.findViewById<android.view.View>(R.id.caltemex_addPage)
        assertEquals(android.view.View.VISIBLE, addPage.visibility)
        addPage.performClick()
        // The two served pages plus the two template pages give 4, so this waits for the merged
        // count.
        assertEquals(4, waitForPages(activity, 4).pageCount)
    }

    @Test
    fun aNewIntentKeepsTheEditRightOfTheEntryEachPageCameFrom() {
        // The first entry makes no page; the one form page comes from the second, which may be edited.
        val tabs = JSONArray().put(JSONObject().put("type", "note").put("title", "Note").put("canEdit", false))
            .put(JSONObject().put("type", "form").put("title", "Form").put("canEdit", true).put("url", "about:blank"))
        val intent = Intent().putExtra("DATA", JSONObject().put("tab", tabs).put("mainButtons", JSONArray()).toString())
        val controller = Robolectric.buildActivity(CaltemexTabViewActivity::class.java, intent).setup()
        val save = { controller.get().window.decorView.findViewWithTag<android.view.View>("save") }
        assertNotNull(save())

        // The same DATA is delivered again; the save view must still be found, so the edit right
        // has to come from the form entry that made the page, not from the first entry.
        controller.newIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(save())
    }
}
