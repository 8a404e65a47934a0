package torrirex

/**
 * What the app asks of the update log: the published update package's checksums and text.
 * Written from its callers (VersionUtilKt, SplashViewModel) and its implementation (UpdateLogServiceImpl).
 */
interface UpdateLogService {
    suspend fun getUpdateSha256(): String?

    suspend fun getUpdateSha256Debug(): String?

    suspend fun getUpdateText(): String?
}
