/*
 * A sealed set of states for a version check, where `OnReceive` wraps a nested `VersionInfo`
 * holding the version name, the update log and whether the update is required.
 */
package cn.jalroren.axchat.viewmodel

sealed class VersionCheckState {

    data object Init : VersionCheckState() {
        override fun toString(): String {
            return "Init"
        }
    }

    data object Loading : VersionCheckState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class OnReceive(val version: VersionInfo) : VersionCheckState()

    data object OnClose : VersionCheckState() {
        override fun toString(): String {
            return "OnClose"
        }
    }

    /**
     * `requireUpdate` is false when omitted, and `toString` prints `Version` rather than the class
     * name `VersionInfo`.
     */
    data class VersionInfo(val versionName: String, val updateLog: String, val requireUpdate: Boolean = false) {
        override fun toString(): String {
            return "Version(versionName=$versionName, updateLog=$updateLog, requireUpdate=$requireUpdate)"
        }
    }
}
