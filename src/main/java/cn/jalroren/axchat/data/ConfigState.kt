package cn.jalroren.axchat.data

import com.alibaba.fastjson.JSONObject

/**
 * Only OnFinished can carry data; every other state passes null.
 */
sealed class ConfigState(open val data: JSONObject?) {
    data object Init : ConfigState(null)
    data object Loading : ConfigState(null)
    data class OnFinished(override val data: JSONObject?) : ConfigState(data) {
        // Without data the hash falls back to the current time, so such states rarely compare equal
        override fun hashCode(): Int {
            return data?.innerMap?.hashCode() ?: System.currentTimeMillis().toInt()
        }
        /**
         * Equality compares data maps, so two instances with equal data maps are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnFinished) return false
            val map = data?.innerMap ?: return false
            return map == other.data?.innerMap
        }
    }

    data class OnFailure(val reason: String) : ConfigState(null)
}
