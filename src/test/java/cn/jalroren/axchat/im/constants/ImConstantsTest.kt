/*
 * Checks that ImConstants.applyConfig copies a server config into the app's process-wide switches
 * and links, and that applying null resets them to their defaults. The second call on the same
 * object also shows that values from the first call do not linger.
 */
package cn.jalroren.axchat.im.constants

import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ImConstantsTest {

    @Test
    fun theConfigSetsTheSwitchesAndTheStartsLinks() {
        ImConstants.applyConfig(JSONObject().apply {
            put("privacyPolicyUrl", "http://127.0.0.1/policy")
            put("isEnableGroup", false)
            put("splashTimeout", 3)
        })
        assertEquals(PolicyUrlState.HasUrl("http://127.0.0.1/policy"), ImConstants.privacyPolicyUrl.value)
        // The config has no maintenance key, so the maintenance state stays without a URL.
        assertEquals(UrlState.NotHasUrl, ImConstants.maintenanceState.value)
        assertFalse(ImConstants.isEnableGroup)
        assertEquals(3, ImConstants.splashTimeout)

        // A config without them falls back to the defaults: no policy to agree to, groups on.
        ImConstants.applyConfig(null)
        assertEquals(PolicyUrlState.HasNotUrl, ImConstants.privacyPolicyUrl.value)
        assertTrue(ImConstants.isEnableGroup)
        assertEquals(0, ImConstants.splashTimeout)
    }
}
