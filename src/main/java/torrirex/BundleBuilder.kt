/*
 * Collects key-value pairs in a mutable map and copies them into a new Bundle. For each value,
 * create picks the put method from the value's runtime type.
 */
package torrirex

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.alibaba.fastjson.JSONObject
import java.io.Serializable

class BundleBuilder {
    val params = mutableMapOf<String, Any>()

    fun create(): Bundle {
        return bundleOf().apply {
            params.forEach {
                // Order matters: String, Boolean, Int and Float are also Serializable, so they
                // have to match first. A value that is neither Serializable nor Parcelable is
                // dropped.
                when (val v = it.value) {
                    is String -> {
                        putString(it.key, v)
                    }
                    is Boolean -> {
                        putBoolean(it.key, v)
                    }
                    is Int -> {
                        putInt(it.key, v)
                    }
                    is Float -> {
                        putFloat(it.key, v)
                    }
                    is JSONObject -> {
                        putSerializable(it.key, v)
                    }
                    is Serializable -> {
                        putSerializable(it.key, v)
                    }
                    is Parcelable -> {
                        putParcelable(it.key, v)
                    }
                }
            }
        }
    }
}
