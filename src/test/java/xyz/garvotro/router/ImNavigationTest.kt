/*
 * Checks ImNavigation routing. Screens are registered through imNavigation with a prefix replace
 * map. navigateTo rewrites the address by that map and then dispatches it by path. Web addresses
 * go to WebViewScreen, and a path with no screen reports a failure to the listener.
 */
package xyz.garvotro.router

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImNavigationTest {

    @Test
    fun routesByPathAndSendsWebAddressesToTheWebViewScreen() {
        val context = RuntimeEnvironment.getApplication() as Context
        val opened = mutableListOf<String>()
        imNavigation(mutableMapOf("im://old/" to "im://native/")) {
            initNav(NavigatorScreen.ChatScreen.path) { opened += "chat:" + params["id"] }
            initNav(NavigatorScreen.WebViewScreen.path) { opened += "web" }
        }

        // The id put into the params is what the ChatScreen handler reads as params["id"].
        ImNavigation.navigateTo("im://old/chat?x=1", context, imNavParams { put("id", "u1") })
        ImNavigation.navigateTo("https://example.org/page", context, imNavParams { })
        var failure: Throwable? = null
        // No screen is registered for this path, so only the listener's onFailure hears of it.
        ImNavigation.navigateTo("im://native/nowhere", context, imNavParams { },
            imNavListener { onFailure { failure = it } })

        // Only two handlers ran, in call order, so the unmatched address opened nothing.
        assertEquals(listOf("chat:u1", "web"), opened)
        assertTrue(failure != null)
        assertTrue(canUseInternalRouter(NavigatorScreen.ChatScreen.path))
    }

    @Test
    fun webAddressesFindTheWebViewScreenWhenTheReplaceMapRewritesItsPath() {
        val context = RuntimeEnvironment.getApplication() as Context
        val opened = mutableListOf<String>()
        // The navigation map lives in a global object and still holds the previous test's screens,
        // so it is cleared first.
        ImNavigation.navigationMap.clear()
        imNavigation(mutableMapOf("im://native/" to "im://app/")) {
            initNav(NavigatorScreen.WebViewScreen.path) { opened += "web" }
        }

        ImNavigation.navigateTo("/page", context, imNavParams { })

        assertEquals(listOf("web"), opened)
    }
}
