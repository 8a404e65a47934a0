/*
 * URL states like PolicyUrlState, but without a loading state or annotations.
 */
package cn.jalroren.axchat.im.constants

sealed class UrlState{

    data object Init:UrlState()

    data class HasUrl(val url:String):UrlState()

    data object NotHasUrl:UrlState()
}
