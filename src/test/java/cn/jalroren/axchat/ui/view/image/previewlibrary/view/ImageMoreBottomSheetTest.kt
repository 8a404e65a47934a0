/*
 * Shows ImageMoreBottomSheet on a plain activity, with handlers that do nothing and a picture
 * carrying only a URL, then recreates the activity. The new instance's fragment manager must hold
 * no fragments, and SmoothImageView must no longer report a bottom sheet as shown.
 */
package cn.jalroren.axchat.ui.view.image.previewlibrary.view

import android.graphics.Rect
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import cn.jalroren.axchat.ui.view.image.previewlibrary.enitity.IThumbViewInfo
import cn.jalroren.axchat.ui.view.image.previewlibrary.wight.SmoothImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import torrirex.ImageMoreEvent

/** The image preview's "more" sheet. */
@RunWith(RobolectricTestRunner::class)
class ImageMoreBottomSheetTest {

    private val picture = object : IThumbViewInfo {
        override fun getUrl() = "http://127.0.0.1/a.png"
        override fun getBounds() = Rect()
        override fun getVideoUrl(): String? = null
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    private val event = object : ImageMoreEvent {
        override fun onSave(beanViewInfo: IThumbViewInfo) {}
        override fun onShare() {}
    }

    @Test
    fun anOpenSheetClosesWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ImageMoreBottomSheet(screen.get(), event, picture).show(screen.get().supportFragmentManager, "more")
        ShadowLooper.idleMainLooper()

        // recreate destroys the first instance and builds a second; a sheet restored from saved
        // state would appear in the second one's manager, so an empty list shows the sheet was
        // dropped.
        val again = screen.recreate().get()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Any>(), again.supportFragmentManager.fragments)
        assertFalse(SmoothImageView.isShowBottom())
    }
}
