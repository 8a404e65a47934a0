package cn.jalroren.axchat.im.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The signed-in user as the server sends it, with an avatar, and as an update without one. */
class UserInfoTest {
    @Test
    fun aUserEqualToOneInASetIsFoundThere() {
        val withAvatar = UserInfo().apply { id = "alice"; name = "Alice"; avatar = "/avatar/alice.png" }
        val withoutAvatar = UserInfo().apply { id = "alice"; name = "Alice" }

        assertEquals(withAvatar, withoutAvatar)
        assertTrue(withoutAvatar in hashSetOf(withAvatar))
    }
}
