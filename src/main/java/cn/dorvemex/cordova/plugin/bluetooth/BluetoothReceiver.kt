/*
 * Wraps an Android Bluetooth LE ScanCallback so callers can set scan handlers as lambdas in a
 * builder-style block. The top-level BluetoothReceiver function creates an instance and runs the
 * block on it, where the extension functions replace the default do-nothing handlers. scanListener
 * is the object handed to the scanner, and each of its overrides forwards to whichever handler is
 * stored when the event arrives.
 */
package cn.dorvemex.cordova.plugin.bluetooth

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/**
 * Runs the block with the new instance as receiver, then returns that same instance.
 */
fun BluetoothReceiver(block: BluetoothReceiver.() -> Unit) =
    BluetoothReceiver().also { block.invoke(it) }

fun BluetoothReceiver.onScanResult(block: (callbackType: Int, result: ScanResult?) -> Unit) {
    this.onScanResult = block
}

fun BluetoothReceiver.onBatchScanResult(block: (results: MutableList<ScanResult>?) -> Unit) {
    this.onBatchScanResult = block
}

fun BluetoothReceiver.onScanFailed(block: (errorCode: Int) -> Unit) {
    this.onScanFailed = block
}

class BluetoothReceiver {

    /**
     * Defaults do nothing, so any event without a set handler is dropped.
     */
    var onScanResult = { callbackType: Int, result: ScanResult? ->
    }
    var onBatchScanResult = { list: MutableList<ScanResult>? ->
    }
    var onScanFailed = { errorCode: Int ->
    }

    val scanListener = object : ScanCallback() {
        override fun onBatchScanResults(list: MutableList<ScanResult>?) {
            super.onBatchScanResults(list)
            // The handler is read on each call, so reassigning it after scanning starts still
            // takes effect.
            this@BluetoothReceiver.onBatchScanResult.invoke(list)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            this@BluetoothReceiver.onScanFailed.invoke(errorCode)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            this@BluetoothReceiver.onScanResult.invoke(callbackType, result)
        }
    }


}
