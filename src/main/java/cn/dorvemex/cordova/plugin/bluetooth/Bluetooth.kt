/*
 * Cordova plugin that scans for Bluetooth LE devices and streams each one found to the JavaScript
 * side. initialize builds the permission list and either sets up the manager, adapter and scanner
 * at once or asks for permissions, in which case onRequestPermissionsResult sets them up later.
 * execute("scan") stores its callback in context and starts the scan with the receiver's listener,
 * whose result and failure blocks report through that same stored callback. The stored callback is
 * shared state: each execute call replaces it, so results from then on reach only the newest
 * caller. onDestroy stops the scan.
 */
package cn.dorvemex.cordova.plugin.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback.SCAN_FAILED_ALREADY_STARTED
import android.bluetooth.le.ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED
import android.bluetooth.le.ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED
import android.bluetooth.le.ScanCallback.SCAN_FAILED_INTERNAL_ERROR
import android.bluetooth.le.ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import cn.dorvemex.cordova.plugin.success
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PermissionHelper
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class Bluetooth : CordovaPlugin() {

    companion object {
        const val TAG = "BluetoothPlugin"
    }

    /**
     * The manager, adapter and scanner are set only once every listed permission is granted; until
     * then they stay null.
     */
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothScanner: BluetoothLeScanner? = null
    /**
     * Three permissions below; initialize adds two more on Android 12 and later, giving five
     * there.
     */
    val permission = mutableListOf(
        Manifest.permission.BLUETOOTH,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    /**
     * Latest callback from execute; scan results, scan failures and the permission outcome are all
     * sent through it, and nothing is sent while it is null.
     */
    internal var context: CallbackContext? = null

    /**
     * The scanListener this builds is passed to startScan and stopScan, and it feeds the two
     * blocks below.
     */
    @SuppressLint("MissingPermission") private val receiver = BluetoothReceiver {
        onScanResult { callbackType, result ->
            if (result == null) return@onScanResult
            // On Android 11 and later, a device with no name falls back to its alias.
            val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                result.device?.name ?: result.device.alias
            } else {
                result.device?.name
            }
            val address = result.device?.address
            val text = "onScanResult扫描到的设备${name} ${address} ${result.rssi}"
            context?.let { context ->
                val json = JSONObject()
                // The JSON carries rssi, the device's own name and its address; the alias fallback
                // above is not used here, and JSONObject.put with a null value drops the key, so
                // an unnamed device gives only rssi and address.
                json.put("rssi", result.rssi)
                json.put("name", result.device.name)
                json.put("address", result.device.address)
                // keepCallback true keeps the callback open, so every device found reaches the
                // same JavaScript callback.
                context.success(json, keepCallback = true)
            }
        }
        // Maps the failure code to its constant name; an unlisted code gives an empty name, so the
        // message is only the prefix.
        onScanFailed { errorCode ->
            val text = when (errorCode) {
                SCAN_FAILED_ALREADY_STARTED -> "SCAN_FAILED_ALREADY_STARTED"
                SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"
                SCAN_FAILED_INTERNAL_ERROR -> "SCAN_FAILED_INTERNAL_ERROR"
                SCAN_FAILED_FEATURE_UNSUPPORTED -> "SCAN_FAILED_FEATURE_UNSUPPORTED"
                SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> "SCAN_FAILED_SCANNING_TOO_FREQUENTLY"
                else -> ""
            }
            val t = "扫描失败$text"
            // The failure also keeps the callback open instead of ending it.
            context?.sendPluginResult(PluginResult(PluginResult.Status.ERROR, t).apply {
                keepCallback = true
            })
        }
    }

    /**
     * Stops at the first permission not held; an empty array gives true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        permissions.forEach { permission ->
            if (!PermissionHelper.hasPermission(this, permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false for a null callback or any action other than scan, which Cordova treats as an
     * invalid action.
     */
    override fun execute(
        action: String?,
        args: JSONArray?,
        callbackContext: CallbackContext?
    ): Boolean {
        if (callbackContext == null) {
            return false
        }
        // Stored before the action is checked, so even an unknown action replaces the callback
        // that scan results go to.
        this.context = callbackContext
        when (action) {
            "scan" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                        this.cordova.activity,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    context?.error("用户未授予权限")
                    return false
                }
                // bluetoothScanner is set in initialize or once permissions are granted; if it is null, no scan starts.
                bluetoothScanner?.startScan(receiver.scanListener)
                // An OK with no payload confirms the request while keepCallback true leaves the
                // callback open for the device results that follow.
                context?.sendPluginResult(PluginResult(PluginResult.Status.OK).apply {
                    keepCallback = true
                })
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun initialize(cordova: CordovaInterface?, webView: CordovaWebView?) {
        super.initialize(cordova, webView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission.add(Manifest.permission.BLUETOOTH_CONNECT)
            permission.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        if (hasPermissions(permission.toTypedArray())) {
            // If the service is not a BluetoothManager, initialize returns here and all three
            // fields stay null.
            bluetoothManager = cordova?.activity?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return
            bluetoothAdapter = bluetoothManager?.adapter
            bluetoothScanner = bluetoothAdapter?.bluetoothLeScanner
            // True only when an adapter exists and is off; with no adapter this is false and no
            // prompt is shown.
            val enable = bluetoothAdapter?.isEnabled == false
            if (enable) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The answer to this prompt is not acted on, since onActivityResult only calls
                // super.
                cordova?.activity?.startActivityForResult(intent, 200)
            }
        } else {
            // Request code 0; the outcome arrives in onRequestPermissionsResult, which sets the
            // Bluetooth fields once every permission is granted.
            PermissionHelper.requestPermissions(this, 0, permission.toTypedArray())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same BLUETOOTH_SCAN check as in scan (Android 12 and later), so stopScan is called only
        // when scanning is allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                this.cordova.activity,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            bluetoothScanner?.stopScan(receiver.scanListener)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        // Sets up the fields whatever requestCode is, but unlike initialize it shows no prompt to
        // turn Bluetooth on.
        if (hasPermissions(permission.toTypedArray())) {
            bluetoothManager = cordova?.activity?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            bluetoothAdapter = bluetoothManager?.adapter
            bluetoothScanner = bluetoothAdapter?.bluetoothLeScanner
        }
        // Without a stored callback nothing is reported; this is the case when the result comes in
        // before any execute call.
        if (context == null) return
        if (grantResults == null) return
        if (permissions == null) return
        // Any listed permission that was denied sends one error and stops; denials of permissions
        // not in the list are ignored. For example, BLUETOOTH granted and ACCESS_FINE_LOCATION
        // denied gives the error.
        for ((index, grantResult) in grantResults.withIndex()) {
            val permissionName = permissions[index]
            if (grantResult == PackageManager.PERMISSION_DENIED && this.permission.contains(
                    permissionName
                )
            ) {
                context?.error("用户未授予权限")
                return
            }
        }
        // Reached when no listed permission was denied; the success carries no payload and ends
        // the callback.
        context?.success()
    }

}
