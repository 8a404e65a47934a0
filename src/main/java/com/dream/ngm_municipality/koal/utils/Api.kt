/*
 * Runs each HTTP request in its own GlobalScope coroutine through OkhttpManager and passes the
 * response string to the supplied ResponseCallback.
 */
package com.dream.ngm_municipality.koal.utils

import cn.jalroren.axchat.http.OkhttpManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Api {
   fun getRsaPublic(url:String, callBcak: ResponseCallback){
       // With no dispatcher, GlobalScope runs on Dispatchers.Default, so response() runs off the
       // main thread and no screen's lifecycle cancels it.
       GlobalScope.launch {
           val res = OkhttpManager.get(url)
           callBcak.response(res)
       }
   }
    fun loginIm(url:String,params:Map<String, String>, callBcak: ResponseCallback){
        GlobalScope.launch {
            val res = OkhttpManager.postWithForm(url,params)
            callBcak.response(res)
        }
    }
    fun safeCheck(url:String, callBcak: ResponseCallback){
        GlobalScope.launch {
            val res = OkhttpManager.get(url)
            callBcak.response(res)
        }
    }
    interface ResponseCallback {
        fun response(result: String)
    }
}
