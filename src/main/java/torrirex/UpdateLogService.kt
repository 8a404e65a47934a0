package torrirex

/**
 * What the app asks of the update log: the published update package's checksums and text.
 * Used by VersionUtilKt and SplashViewModel, implemented by UpdateLogServiceImpl.
 */
interface UpdateLogService {
    suspend fun getUpdateSha256(): String?

    suspend fun getUpdateSha256Debug(): String?

    suspend fun getUpdateText(): String?
}
