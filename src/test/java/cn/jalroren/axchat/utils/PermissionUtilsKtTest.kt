package cn.jalroren.axchat.utils

import android.Manifest
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The permission prompt that the profile's call and SMS buttons and the chat's pickers go through. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PermissionUtilsKtTest {

    private fun ask(onAgree: () -> Unit, onRefuse: () -> Unit, done: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        PermissionUtilsKt.requestStartCallPermission(app, "title", "why", onAgree, onRefuse)
        // permissionDialog hops from IO to the main thread
        val until = System.currentTimeMillis() + 1500
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aGrantedPermissionAgreesAtOnceWithoutATip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        var agreed = 0
        ask({ agreed++ }, { agreed = -1 }) { agreed != 0 }
        assertEquals(1, agreed)
    }

    @Test
    fun aMissingPermissionNeedsAScreenToAskOn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE)
        var answered = false
        ask({ answered = true }, { answered = true }) { answered }
        // a plain Context can host no tip and no system dialog: neither answer comes
        assertTrue(!answered)
    }
}
