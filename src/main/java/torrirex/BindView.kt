package torrirex

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty

/**
 * A view of the activity's content looked up by id on first read (used by KoalActivity).
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> {
    var view: V? = null
    return ReadOnlyProperty { activity, _ ->
        view ?: activity.findViewById<V>(id).also { view = it }
    }
}
