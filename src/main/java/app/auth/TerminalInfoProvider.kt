/*
 * Gathers device identity and environment details into a terminal-info record used during
 * authentication. The client id is resolved once and saved under filesDir/koal/client_id, so later
 * runs reuse it. The user agent and terminal info are built lazily, and building terminal info
 * reads clientId and userAgent, so the first access to terminalInfo also triggers both of them.
 * Errors while reading identifiers, location or IP addresses are caught and turned into fallback
 * values instead of being thrown.
 */
package app.auth

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import com.zentafen.nsagsdk.remote.entity.local.TerminalInfoBean
import torrirex.AppInfoUtil
import torrirex.BuildInfo
import torrirex.SdkLogger
import torrirex.NetworkAddressUtil
import torrirex.OkHttpVersionProvider
import torrirex.PhoneInfoUtil
import javax.inject.Inject
import javax.inject.Singleton
import java.io.File
import java.util.Locale
import java.util.UUID
import xyz.liut.logcat.LogLevel

/**
 * 终端信息提供者
 */
@Singleton
class TerminalInfoProvider @Inject constructor(private val context: Application) {

    /**
     * An existing file is returned exactly as read, so the fallback chain in resolveClientId runs
     * only on the first launch or after app data is cleared.
     */
    val clientId: String by lazy {
        val file = File(context.filesDir, "koal/client_id")
        if (file.exists()) {
            file.readText()
        } else {
            // writeText fails if the koal directory does not exist, so it is created first.
            file.parentFile?.mkdirs()
            val id = resolveClientId()
            file.writeText(id)
            id
        }
    }

    val userAgent: String by lazy { buildUserAgent() }

    val terminalInfo: TerminalInfoBean by lazy { createTerminalInfo(context) }

    // 依次尝试 ANDROID_ID、设备序列号、本地保存的 UUID
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun resolveClientId(): String {
        // This is a var because later fallbacks assign to it from inside lambdas.
        var identifier: String? = runCatchingOrNull {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
        SdkLogger.printer.println(LogLevel.INFO, "TerminalInfo", "clientId = $identifier   ANDROID_ID", null)
        if (identifier.isNullOrEmpty()) {
            // If getSerial throws, for example because a permission is missing, the assignment is
            // skipped and identifier keeps its earlier null or empty value.
            runCatchingOrNull {
                identifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Build.getSerial()
                } else {
                    @Suppress("DEPRECATION")
                    Build.SERIAL
                }
            }
        }
        SdkLogger.printer.println(LogLevel.INFO, "TerminalInfo", "clientId = $identifier   SERIAL", null)
        if (identifier.isNullOrEmpty()) {
            // This UUID file sits directly in filesDir, apart from koal/client_id, so one random
            // id is reused if the earlier sources stay empty.
            val uuidFile = File(context.filesDir, "client_id")
            if (uuidFile.exists()) {
                identifier = uuidFile.readText()
            } else {
                val uuid = UUID.randomUUID().toString()
                identifier = uuid
                uuidFile.writeText(uuid)
            }
        }
        SdkLogger.printer.println(LogLevel.INFO, "TerminalInfo", "clientId = $identifier   UUID", null)
        // Every branch above leaves a non-null value, so this check does not fail.
        return requireNotNull(identifier)
    }

    private fun buildUserAgent(): String {
        val okHttpVer = OkHttpVersionProvider.getVersion()
        SdkLogger.printer.println(LogLevel.INFO, "TerminalInfo", "okVer = $okHttpVer", null)
        // On Android 13 (API 33) this gives "NSAG_Client/<versionName> (android_os13_api33)
        // okhttp/<okHttpVer>".
        return "NSAG_Client/${BuildInfo.getVersionName()} (android_os${Build.VERSION.RELEASE}_api${Build.VERSION.SDK_INT}) okhttp/$okHttpVer"
    }

    private fun getMacAddress(context: Context): String {
        return NetworkAddressUtil.readWlanMacAddress(context)
    }

    /**
     * The context parameter feeds location, app version and MAC address, while the IMEI lookups
     * use the injected Application. The terminalInfo property passes that same Application, so
     * both refer to one object.
     */
    private fun createTerminalInfo(context: Context): TerminalInfoBean {
        return TerminalInfoBean(
            clientId,
            getLocation(context),
            Build.MODEL,
            Build.BRAND,
            "Android${Build.VERSION.RELEASE}_${Build.VERSION.SDK_INT}",
            userAgent,
            AppInfoUtil.getAppVersion(context),
            PhoneInfoUtil.getIMEI1(this.context, 0),
            PhoneInfoUtil.getIMEI2(this.context),
            TerminalInfoBean.Address(
                TerminalInfoBean.Address.Ip(getIpAddress(true), getIpAddress(false)),
                getMacAddress(context)
            )
        )
    }

    /**
     * Returns the first non-loopback address of the requested family in interface order, or "" if
     * none is found or enumeration throws. forEach is inline, so the inner return exits this
     * function directly.
     */
    private fun getIpAddress(isIPv4: Boolean): String {
        return try {
            java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces()).forEach { intf ->
                java.util.Collections.list(intf.inetAddresses).forEach { addr ->
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        // An address is treated as IPv4 when it contains no colon.
                        val isIPv4Addr = sAddr!!.indexOf(':') < 0
                        if (isIPv4) {
                            if (isIPv4Addr) return sAddr
                        } else {
                            if (!isIPv4Addr) {
                                // IPv6 地址去掉 % 之后的部分
                                val delim = sAddr.indexOf('%')
                                return if (delim < 0) {
                                    sAddr.uppercase(Locale.getDefault())
                                } else {
                                    // The scope suffix is dropped, so "fe80::1%wlan0" becomes
                                    // "FE80::1".
                                    sAddr.substring(0, delim).uppercase(Locale.getDefault())
                                }
                            }
                        }
                    }
                }
            }
            ""
        } catch (e: Exception) {
            ""
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLocation(context: Context): String {
        // Stays "0.0,0.0" when no provider has a cached fix: the !! below then throws, and
        // runCatching logs the error. Providers are tried in order: GPS, then network, then
        // passive.
        var location = "0.0,0.0"
        runCatching {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location0 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            location = "${location0!!.latitude},${location0.longitude}"
        }.onFailure { err ->
            SdkLogger.printer.println(LogLevel.WARN, "TerminalInfo", "获取定位失败 ${err.message}", null)
        }
        return location
    }

    /**
     * Only Exception is caught, so Errors still propagate.
     */
    private fun <T> runCatchingOrNull(block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        null
    }
}
