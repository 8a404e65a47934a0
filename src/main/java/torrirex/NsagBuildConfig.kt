package torrirex

/** Build facts of the SDK that the debug report prints. */
object NsagBuildConfig {
    const val versionName: String = "2.2.0"

    /** The commit the SDK was built from; "unknown" outside the SDK's own release build. */
    @JvmStatic
    fun gitHash(): String = "unknown"
}
