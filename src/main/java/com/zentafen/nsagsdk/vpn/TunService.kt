/*
 * Runs an Android VPN service that opens or closes a TUN interface in response to start and stop
 * intents. On start, openTun2 reads TunParams as JSON from the file path given by PathProvider and
 * applies each setting to a VpnService.Builder. It then establishes the interface and hands the
 * resulting descriptor to GsonProvider.loggerCallback. Stopping, or the system revoking the VPN,
 * goes through closeTun2, which closes the descriptor and stops the service. The only state these
 * paths share is tunFd.
 */
package com.zentafen.nsagsdk.vpn

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.google.gson.reflect.TypeToken
import torrirex.DefaultGson
import torrirex.ExceptionUtil
import torrirex.GsonProvider
import torrirex.SdkLogger
import torrirex.PathProvider
import torrirex.showToast
import xyz.liut.logcat.LogLevel
import java.io.File

class TunService : VpnService() {
    /**
     * Volatile so a descriptor set or cleared on one thread is seen by others; null means no
     * interface is open.
     */
    @Volatile
    var tunFd : ParcelFileDescriptor? = null

    override fun onDestroy() {
        super.onDestroy()
        SdkLogger.logcat.println(
            LogLevel.INFO,
            "TunService",
            """
                onDestroy() called
            """.trimIndent(),
            null
        )
    }

    override fun onRevoke() {
        super.onRevoke()
        SdkLogger.logcat.println(
            LogLevel.WARN,
            "TunService",
            """
                onRevoke() called
            """.trimIndent(),
            null
        )
        // The revoke callback runs before the descriptor is closed, and closeTun2 then stops the
        // service.
        GsonProvider.onRevokeCallback?.invoke()
        closeTun2()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SdkLogger.logcat.println(
            LogLevel.INFO,
            "TunService",
            "onStartCommand() called with: action = ${intent?.action}",
            null
        )
        // A null intent, or any action other than the two handled ones, reaches the else branch,
        // so its exception escapes from onStartCommand.
        handleCommand(intent)
        //START_NOT_STICKY: 当系统运行START_NOT_STICKY时，如果service进程被kill，将不会被系统重建。
        return START_NOT_STICKY
    }


    fun handleCommand(intent: Intent?) {
        when (intent?.action) {
            "com.zentafen.nsag.TUN_START" -> {
                openTun2()
            }
            "com.zentafen.nsag.TUN_STOP" -> {
                // With no open descriptor there is nothing to close, so the service just stops and
                // skips the error that closeTun2 would log for a null tunFd.
                if (tunFd == null) {
                    SdkLogger.logcat.println(LogLevel.WARN, "TunService", "ACTION_STOP_TUN tunFd = null", null)
                    stopSelf()
                    return
                }
                closeTun2()
            }
            else -> {
                SdkLogger.logcat.println(LogLevel.ERROR, "TunService", "未知指令 ${intent?.action}", null)
                throw Exception("unknown command: ${intent?.action}")
            }
        }
    }


    fun openTun2() {
        // Closing any earlier descriptor first means a second start replaces the interface instead
        // of leaving the old one open.
        tunFd?.close()
        tunFd = null
        SdkLogger.logcat.println(
            LogLevel.INFO,
            "TunService",
            """
                    openTun() called
                """.trimIndent(),
            null
        )
        val file = File(PathProvider.getParamsFilePath(this))
        val gson = GsonProvider.gson
        // Falls back to DefaultGson when GsonProvider.gson is null; a missing file or unparsable
        // JSON throws out of this method, because neither step is inside runCatching.
        val tunParams : TunParams = (gson ?: DefaultGson.instance).fromJson(file.readText(), object : TypeToken<TunParams>() {}.type)
        SdkLogger.logcat.println(
            LogLevel.DEBUG,
            "TunService",
            """
                tunParams ->
                tunParams.ip                  = ${tunParams.ip}
                tunParams.route               = ${tunParams.routeList}
                tunParams.dns                 = ${tunParams.dnsList}
                tunParams.mtu                 = ${tunParams.mtu}
                tunParams.session             = ${tunParams.vpnSessionName}
                tunParams.allowedAppList      = ${tunParams.allowedAppList}
                tunParams.disallowedAppList   = ${tunParams.disallowedAppList}
            """.trimIndent(),
            null
        )

        val builder = Builder()
        // Each builder call is wrapped on its own, so a bad value is logged and skipped while the
        // remaining settings and establish() still run.
        runCatching {
            builder.addAddress(tunParams.ip.address, tunParams.ip.prefixLength)
        }.onFailure {
            SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("配置 IP 失败 [").append(tunParams.ip).append("]: ")), null)
        }
        runCatching {
            builder.setMtu(tunParams.mtu)
        }.onFailure {
            SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("配置 mtu 失败 [").append(tunParams.mtu).append("]: ")), null)
        }
        runCatching {
            builder.setSession(tunParams.vpnSessionName)
        }.onFailure {
            SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("配置 session 失败 [").append(tunParams.vpnSessionName).append("]: ")), null)
        }

        // 先规范化路由，再逐条添加
        tunParams.routeList.map {
            it.legalize()
        }.forEach { route ->
            runCatching {
                // Each route has already been through legalize(); a route the builder rejects is
                // logged, and the loop goes on with the next one.
                builder.addRoute(route.address, route.prefixLength)
            }.onFailure {
                SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("添加 route 失败 [").append(route).append("]: ")), null)
            }
        }

        //用于DNS查找的设置DNS服务器的地址。
        tunParams.dnsList.toSet().forEach { dns ->
            runCatching {
                builder.addDnsServer(dns)
            }.onFailure {
                SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("添加 DNS 失败 [").append(dns).append("]: ")), null)
            }
        }

        // 允许应用程序【白名单】加入VPN连接
        if (!tunParams.allowedAppList.isNullOrEmpty()) {
            // 先去重
            tunParams.allowedAppList.toSet().forEach { app ->
                runCatching {
                    builder.addAllowedApplication(app)
                }.onFailure {
                    SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("添加白名单失败 [").append(app).append("]: ")), null)
                }
            }
        } else {
            // 允许应用程序【黑名单】绕过VPN连接
            if (!tunParams.disallowedAppList.isNullOrEmpty()) {
                tunParams.disallowedAppList.toSet().forEach { app ->
                    runCatching {
                        builder.addDisallowedApplication(app)
                    }.onFailure {
                        SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("添加黑名单失败 [").append(app).append("]: ")), null)
                    }
                }
            }
        }
        runCatching {
            // establish() can return null, for example when VPN permission has not been granted,
            // and it can also throw; either way tunFd stays null and the failure branch below
            // runs.
            tunFd = builder.establish()
        }.onFailure {
            showToast(this, ExceptionUtil.appendError(it, StringBuilder("开启 TUN 失败: ")))
            SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("开启 TUN 失败: ")), null)
        }

        // If no logger callback is set, requireNotNull throws here, after establish(), so an
        // opened descriptor stays in tunFd without being reported.
        val sv = requireNotNull(GsonProvider.loggerCallback)
        if (tunFd == null) {
            showToast(this,"开启 TUN 失败")
            // On failure the callback gets a null descriptor; on success it gets the descriptor
            // and a message carrying its fd number.
            sv(null,"开启 TUN 失败")
        }else{
            val descriptor = requireNotNull(tunFd)
            sv(descriptor,"establish ok, tun = ${descriptor.fd}")
        }
    }

    fun closeTun2() {
        runCatching {
            // requireNotNull turns a missing descriptor into an exception that is only logged, so
            // the method still clears tunFd and stops the service.
            requireNotNull(tunFd).close()
        }.onFailure {
            SdkLogger.logcat.println(LogLevel.ERROR, "TunService", ExceptionUtil.appendError(it, StringBuilder("tunFd?.close() 失败: ")), null)
        }
        SdkLogger.logcat.println(
            LogLevel.INFO,
            "TunService",
            """
                closeTun() called
            """.trimIndent(),
            null
        )
        tunFd = null
        stopSelf()
    }
}
