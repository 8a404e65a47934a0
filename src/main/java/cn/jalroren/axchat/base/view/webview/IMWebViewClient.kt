/*
 * Handles navigation and resource loading for the app's WebViews. shouldOverrideUrlLoading sorts
 * each navigation by scheme in a fixed order. about: loads normally. tel: asks for call permission
 * and then opens the dialer. WeChat and Alipay links go to external apps. http(s) links with no
 * Referer are reloaded with one built from the page's original URL. Router-known URLs go to
 * ImNavigation, file URLs containing "../" are blocked, and schemes rejected by checkUrl go to an
 * external app. shouldInterceptRequest serves native.js from assets, and onPageFinished calls the
 * page's onReady hook.
 */
package cn.jalroren.axchat.base.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.jalroren.axchat.R
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.checkUrl
import cn.jalroren.axchat.utils.PermissionUtilsKt.requestStartCallPermission

import torrirex.formatUrlParams

import java.net.URL

import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.canUseInternalRouter
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.onFailure
import xyz.garvotro.router.onStart
import xyz.garvotro.router.onSuccess
import xyz.garvotro.router.put

/**
 * The context is used for assets, strings and startActivity; external intents set
 * FLAG_ACTIVITY_NEW_TASK so starting them also works from a non-Activity context.
 */
class IMWebViewClient(val context: Context):WebViewClient(){

    override fun onLoadResource(view: WebView?, url: String?) {
        if (url==null) return
        // The base class receives the formatUrlParams result, not the raw URL.
        val formatUrl = formatUrlParams(url)
        LogServer.debug("WebViewPool::onLoadResource",formatUrl)
       super.onLoadResource(view,formatUrl)
    }



    /**
     * The base method is not called here. The cast needs every WebView using this client to be a
     * BaseWebView or null, or it throws ClassCastException.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // Notify the page's native bridge that loading has finished
        (view as BaseWebView?)?.evalNativeJs("onReady")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val parse = Uri.parse(url)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
       super.onReceivedError(view, request, error)
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Any page or resource with a certificate error is cancelled instead of proceeding; a null
        // handler is ignored.
        handler?.cancel()
    }


    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {

        val url = request?.url
        val host = url?.host
        val path = url?.path
        val lastPath = url?.lastPathSegment
        // Only the last path segment is compared, so native.js at any host or directory gets the
        // local asset. The stream is opened per request, and an IOException from a missing asset
        // propagates.
        if (lastPath=="native.js"){
            // Serve the bundled native bridge script instead of a remote copy
            return  WebResourceResponse("application/javascript", "utf-8",
                    context.assets.open("mobile-native/static/js/native.js"))
        }
        val query = url?.query
        LogServer.debug("WebViewPool::shouldInterceptRequest","""
                                        lastPath:$lastPath
                                        path:$path
                                        query:$query
                                        params:${url?.queryParameterNames?.joinToString(",")}
                                    """.trimIndent())
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        wv: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // With no WebView or URL there is nothing to route, so the answer is whatever checkUrl
        // returns for the string form, which may be null.
        if (wv==null||request==null||request.url==null) {
            return checkUrl(request?.url?.toString())
        }


        val referer = wv.originalUrl
        val url = request.url
        val urlString = url.toString()




        if (url.scheme=="about"){
            return super.shouldOverrideUrlLoading(wv, request)
        }
        val isOpenWeChat = urlString.startsWith("weixin://")
        val isOpenAliPay = urlString.contains("alipays://platformapi/startapp")
        // Returns true at once, before the permission outcome is known. The first callback opens
        // the dialer with the number (ACTION_DIAL does not place the call), and the second only
        // shows a toast.
        if(urlString.startsWith("tel:")){
            val title =  context.getString(R.string.permission_request_clarification)
            val content =  context.getString(R.string.app_need_call_phone_permission)
            requestStartCallPermission(context,title,content,{
                try{
                    val intent  = Intent(Intent.ACTION_DIAL,url)
                    context.startActivity(intent)
                }catch (ex:Throwable){
                    ToastManager.enqueueToast(context.getString(R.string.call_phone_error_reason,ex.message))
                }
            },{
                ToastManager.enqueueToast(context.getString(R.string.app_need_call_phone_permission))
            })
            return true
        }

        if (isOpenWeChat) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = url
                LogServer.error(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                return true
            } catch (e: java.lang.Exception) {
                LogServer.error(e)
            }
            return false
        } else if (isOpenAliPay) {

            try {
                // URI_INTENT_SCHEME lets the URL set intent fields, so component and selector are
                // cleared to leave only implicit, browsable resolution.
                val intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // ANDing with the inverted mask clears just these four URI-grant flags and keeps
                // any others the URI set, so the launched app gets no read or write grants.
                intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                context.startActivity(intent)
                return  true
            }catch (throwable:Throwable){

            }


        }

        // Reached for WeChat-free links, including an Alipay launch that failed. Any throw here,
        // such as URL() on a malformed originalUrl, skips the reload and continues to routing.
        try{
            // Reload with a Referer header derived from the page's original URL
            if (!referer.isNullOrEmpty()&&!isOpenWeChat&&(url.scheme=="http"||url.scheme=="https")&&!canUseInternalRouter(urlString)){
                val linkUrl = URL(referer)
                if (!request.requestHeaders.containsKey("Referer")){
                    val header = mapOf("Referer" to linkUrl.protocol+"://"+linkUrl.host)
                    wv.loadUrl(request.url.toString(),header)
                    return  true
                }
            }
        }catch (throwable:Throwable){

        }

        if (canUseInternalRouter(url.toString())){
            ImNavigation.navigateTo ( url.toString(), context, imNavParams {
                // queryParameterNames is a set and getQueryParameter returns the first value, so
                // for k=1&k=2 only k=1 is passed.
                url.queryParameterNames?.forEach {key->
                    if (key == null) return@forEach
                    url.getQueryParameter(key)?.let {
                        put(key,it)
                    }
                }
            },  imNavListener {
                onStart {
                    LogServer.debug("ImNavigation","\u5f00\u59cb\u8fdb\u884c\u5185\u90e8\u8def\u7531:$url")
                }
                onSuccess {
                    LogServer.debug("ImNavigation","\u5185\u90e8\u8def\u7531\u5b8c\u6210:$url")
                    println()
                }
                onFailure {
                    LogServer.debug("ImNavigation","\u5185\u90e8\u8def\u7531\u5931\u8d25:$url "+it.stackTraceToString())
                }
            })

            return true


        } else if (listOf("http","https").contains(url.scheme)){
            // Web links not claimed by the router load in this WebView by default.
            return super.shouldOverrideUrlLoading(wv, request)
        } else if (url.scheme=="file"){
            // Block file URLs that try to traverse to parent directories
            return if (-1!=urlString.indexOf("../")){
                true
            } else {
                super.shouldOverrideUrlLoading(wv, request)
            }
        }else if (!checkUrl(urlString)){
            // Hand other schemes to an external app
            try {
                // A VIEW intent with the DEFAULT and BROWSABLE categories lets another app claim
                // the scheme. A failed start is ignored, and the load stays cancelled.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = url
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                context.startActivity(intent)

            }catch (_:Throwable){
            }
            return true
        }
        // Reached when checkUrl accepts a scheme other than about, http, https or file; true keeps
        // the WebView from loading it.
        return true
    }
}
