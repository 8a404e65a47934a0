/*
 * Keeps the level maps as Compose state and one ComposeView reused to show a selection dialog over
 * an activity's content view. init collects the repository config so the maps stay current, and
 * showComposeDialog attaches the view while removeComposeDialog detaches it.
 */
package cn.jalroren.axchat.utils

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object SecretUtil {
    var secretMap by mutableStateOf<Map<String, JSONObject>>(mapOf())
    var colorMap by mutableStateOf<Map<String, Color>>(mapOf())
    /**
     * MainScope runs the collector on the main thread, and nothing here cancels it.
     */
    private val scope = MainScope()

    /**
     * Each call starts another collector writing the same maps.
     */
    fun init() {
        scope.launch {
            AppRepository.config.collect(ConfigStateCollector)
        }
    }

    var composeView: ComposeView? = null

    fun addComposeDialog(activity: AppCompatActivity) {
        runCatching {
            // Keeps an existing view even if it was created for another activity.
            if (composeView == null) {
                composeView = ComposeView(activity)
            }
            // Re-adding to the current parent brings the view to the front; a view with no parent
            // stays detached. runCatching swallows any failure.
            val view = composeView?.parent
            if (view is ViewGroup) {
                view.removeView(composeView)
                view.addView(composeView)
            }
            composeView?.visibility = View.GONE
        }
    }

    fun showComposeDialog(
        activity: AppCompatActivity,
        title: String,
        selected: String?,
        list: List<String>?,
        onClick: (type: Int) -> Unit
    ) {
        // A view made for another activity is detached and replaced, because ComposeView is bound
        // to the context it was created with.
        if (composeView == null || composeView?.context != activity) {
            (composeView?.parent as? ViewGroup)?.removeView(composeView)
            composeView = ComposeView(activity)
        }
        composeView?.visibility = View.VISIBLE
        val view = activity.window.decorView.findViewById(android.R.id.content) as ViewGroup
        composeView?.setContent {
            // A null list or selection falls back to empty values.
            ShowComposeDialogContent(view, list ?: listOf(), selected ?: "", title, onClick)()
        }
        // Detaching from any current parent and then adding both attaches the view and brings it
        // to the front.
        (composeView?.parent as? ViewGroup)?.removeView(composeView)
        view.addView(composeView)
    }

    fun removeComposeDialog(activity: AppCompatActivity) {
        if (composeView != null) {
            val view = activity.window.decorView.findViewById(android.R.id.content) as ViewGroup
            view.removeView(composeView)
        }
    }

    // Lowest level of the members, skipping members that have no level
    fun isLowLevel(arr: JSONArray) = arr.toJavaList(JSONObject::class.java).map {
        it.getInteger("secretLevel") ?: it.getString("userSecretLevel")?.toIntOrNull()
    }.filterNotNull().minOrNull()

    /**
     * The integer secretLevel wins; otherwise userSecretLevel is parsed, giving null if it is
     * absent or not a number.
     */
    fun getMemberLevel(obj: JSONObject) = obj.getInteger("secretLevel") ?: obj.getString("userSecretLevel")?.toIntOrNull()
    fun getMemberLevel(m: Map<String, Any?>) = JSONObject(m).let { it.getInteger("secretLevel") ?: it.getString("userSecretLevel")?.toIntOrNull() }

}
