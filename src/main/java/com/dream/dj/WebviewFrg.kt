package com.dream.dj

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * A form or attachment tab of the document screen: a web view on the "URL" argument. The tab
 * screen walks its history on back before it leaves.
 */
class WebviewFrg : Fragment() {

    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(inflater.context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        arguments?.getString("URL")?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
        return webView
    }

    override fun onDestroyView() {
        webView.destroy()
        super.onDestroyView()
    }
}
