/*
 * Models the states of loading a map from string keys to long values: initial, loading, success
 * holding a Compose snapshot map, and failure with a reason.
 */
package cn.jalroren.axchat.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateMap

sealed class MapLoadState {
    data object MapLoadInit: MapLoadState() {
        override fun toString(): String = "Init"
    }

    data object MapLoadLoading: MapLoadState() {
        override fun toString(): String = "Loading"
    }

    data class MapLoadSuccess(val map: SnapshotStateMap<String, Long>): MapLoadState() {
        /**
         * Equality looks only at the map's contents, and hashCode multiplies the map's hash by 31,
         * so both follow whatever the map holds when called.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MapLoadSuccess) return false
            return map == other.map
        }

        override fun hashCode(): Int = map.hashCode() * 31

        override fun toString(): String = "OnSuccess(map=$map)"
    }

    data class MapLoadFailure(val reason: String): MapLoadState() {
        override fun toString(): String = "OnFailure(reason=$reason)"
    }
}
