package torrirex

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {
    @Test
    fun pageAddressTakesTheSessionTokenAndTheStaticServer() {
        val server = ImConstants.mobileStaticServer
        try {
            UserConstants.TOKEN = "tk1"
            ImConstants.mobileStaticServer = "http://static.test"
            // a page of the static server, named by its path, as the bridge and the chat settings open it
            assertEquals(
                "http://static.test/external/my-status/index.html#/?access_token=tk1",
                UrlUtils.formatUrlParams("/external/my-status/index.html#/?access_token={access_token}")
            )
            // a full address keeps its host; both spellings of the token placeholder are filled
            assertEquals(
                "https://other.test/cool-app/index.html?accessToken=tk1&x=1",
                formatUrlParams("https://other.test/cool-app/index.html?accessToken={accessToken}&x=1")
            )
            assertEquals("", UrlUtils.formatUrlParams(null))
        } finally {
            ImConstants.mobileStaticServer = server
            UserConstants.TOKEN = null
        }
    }
}
