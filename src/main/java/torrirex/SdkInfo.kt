package torrirex

/**
 * The SDK's version as the v1 facade reports it (used by com.zentafen.nsagsdk.NsagSdk).
 */
object SdkInfo {
    @JvmStatic
    fun getSdkVersion(): String = NsagBuildConfig.versionName
}
