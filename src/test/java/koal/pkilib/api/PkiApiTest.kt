package koal.pkilib.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/** The JVM has no libpkiLib.so: PkiApi's static block loads it, then makes the one NativeAPI. */
@Implements(PkiApi::class)
class ShadowPkiApiLoad {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            ReflectionHelpers.setStaticField(PkiApi::class.java, "nativeApi", NativeAPI())
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPkiApiLoad::class])
class PkiApiTest {

    @Test
    fun initializesAndFindsNoDeviceToLogInToOrAsk() {
        val api = PkiApi.getInstance()
        val context = RuntimeEnvironment.getApplication()
        assertTrue(api.initialize(context, null))
        // The native stand-in has no key device: the log-in and every service request come back unsuccessful.
        assertFalse(api.Login("123456", "admin", "SN1"))
        val devices = api.deviceService.devices
        assertFalse(devices.isSuccess)
        assertEquals(NativeAPI.ERR_NO_DEVICE, devices.errCode)
        assertFalse(api.signxService.signData("{}").isSuccess)
        assertFalse(api.enrollService.makeP10("{}").isSuccess)
        assertFalse(api.certHelpService.loginByPwd("13800000000", "pw", "1234"))
        assertTrue(api.Logout())
    }
}
