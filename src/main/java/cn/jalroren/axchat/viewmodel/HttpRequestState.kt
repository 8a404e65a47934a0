/*
 * A sealed set of states for an HTTP request's progress: three singletons plus a failure case that
 * carries the exception, so a `when` over them needs no else branch.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException

sealed class HttpRequestState {

    data object Init : HttpRequestState(){
        override fun toString(): String {
            return "Init"
        }
    }

    data object Requesting : HttpRequestState(){
        override fun toString(): String {
            return "Requesting"
        }
    }

    data object OnSuccess : HttpRequestState(){
        override fun toString(): String {
            return "OnSuccess"
        }
    }

    /**
     * The reason may be null, and `toString` labels this case `OnFailure` rather than `Failure2`.
     */
    data class Failure2(val reason: DDOkHttpException?):HttpRequestState(){
        override fun toString(): String {
            return "OnFailure(reason=$reason)"
        }
    }
}
