package torrirex

/** The SDK's version, as its user agent names it. */
object BuildInfo {
    @JvmStatic
    fun getVersionName(): String = NsagBuildConfig.versionName
}
