package cn.jalroren.axchat.activity

import android.os.Bundle
import org.apache.cordova.CordovaActivity

/**
 * A page that runs with Cordova's plugins (the "useCordova" pages of the web bridge and the chat's
 * configured actions): Cordova's own activity, loading the "url" extra.
 */
class CordovaWebViewActivity : CordovaActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl(intent.getStringExtra("url") ?: launchUrl)
    }
}
