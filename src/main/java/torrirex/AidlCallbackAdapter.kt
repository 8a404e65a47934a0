package torrirex

// Forwards service callbacks to the bridge's callback on the bridge's handler thread.
class AidlCallbackAdapter(private val bridge: DownloadBridge) : IDownloadCallback.AidlStub() {

    override fun aidlCallback(action: String, data: String?) {
        // The action argument is dropped; only data reaches the bridge callback.
        bridge.mHandler?.post {
            bridge.callback(data)
        }
    }
}
