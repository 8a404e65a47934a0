/*
 * Starts and stops the tun device through TunService. startTun writes the TunParams as JSON to the
 * params file. It then sets a one-shot GsonProvider.loggerCallback and sends the start intent,
 * suspending until that callback supplies a descriptor or an error, or the 3000 ms timeout ends.
 * On success the caller's onRevoke is kept in GsonProvider.onRevokeCallback. stopTun sends the
 * stop intent and clears that callback.
 */
package vpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.ParcelFileDescriptor
import app.timer.CoroutineTools
import com.zentafen.nsagsdk.vpn.TunParams
import com.zentafen.nsagsdk.vpn.TunService
import torrirex.SdkLogger
import torrirex.PathProvider
import torrirex.GsonProvider
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.sync.withLock
import xyz.liut.logcat.LogLevel

/**
 * Starts and stops TunService by intent. The tun descriptor comes back through the GsonProvider result
 * callback.
 */
class TunManager(private val context: Context) {

    /**
     * 启动VPN
     */
    suspend fun startTun(tunParams: TunParams, onRevoke: () -> Unit): ParcelFileDescriptor {
        // Holding GsonProvider.lock lets only one start run at a time, so only one result callback is
        // registered at once.
        return GsonProvider.lock.withLock {
            SdkLogger.logger.println(LogLevel.INFO, "TunService", "startTun() called with: tunParams = $tunParams", null)

            val paramsFile = File(PathProvider.getParamsFilePath(context))
            // parentFile is null only when the path has no parent directory, and then startTun
            // throws.
            val dir = paramsFile.parentFile ?: throw IllegalArgumentException("这不可能")
            dir.mkdirs()
            // The params are written before the start intent is sent, replacing any earlier
            // contents of the file.
            paramsFile.writeBytes(
                GsonProvider.get().toJson(tunParams).toByteArray()
            )

            // The callback is registered before the intent is sent, so a reply cannot arrive with
            // no handler set.
            val tunFd = CoroutineTools.suspendCoroutineWithTimeout<ParcelFileDescriptor>(3000) { continuation ->
                // 注册回调，等待服务返回tun描述符
                GsonProvider.loggerCallback = callback@{ parcelFileDescriptor, msg ->
                    SdkLogger.logger.println(
                        LogLevel.INFO,
                        "TunService",
                        "startTun() called with: tunFd = ${parcelFileDescriptor?.fd}, msg = $msg",
                        null
                    )
                    // A null descriptor means failure. The callback is cleared and msg becomes a
                    // RuntimeException, which startTun rethrows after releasing the lock.
                    if (parcelFileDescriptor == null) {
                        GsonProvider.loggerCallback = null
                        continuation.resumeWithException(RuntimeException(msg))
                        return@callback
                    }
                    // Clearing the callback makes it one-shot. onRevoke is stored only after a
                    // descriptor has arrived.
                    GsonProvider.loggerCallback = null
                    GsonProvider.onRevokeCallback = onRevoke
                    continuation.resume(parcelFileDescriptor)
                }

                // startTunService
                Intent().apply {
                    `package` = context.packageName
                    action = "com.zentafen.nsag.TUN_START"
                    // The explicit component sends the intent to TunService in this package.
                    component = ComponentName(context, TunService::class.java)
                    context.startService(this)
                }
            }
            SdkLogger.logger.println(LogLevel.INFO, "TunService", "tunFd = ${tunFd.fd}", null)
            tunFd
        }
    }

    /**
     * 停止Tun,触发Service关闭
     */
    fun stopTun() {
        SdkLogger.logger.println(LogLevel.INFO, "TunService", "stopTun() called", null)
        Intent().apply {
            `package` = context.packageName
            action = "com.zentafen.nsag.TUN_STOP"
            component = ComponentName(context, TunService::class.java)
            context.startService(this)
        }
        // Clears the onRevoke stored by a successful startTun.
        GsonProvider.onRevokeCallback = null
    }
}
