/*
 * Carries a media id together with a time position and a playback speed.
 */
package cn.jalroren.axchat.base.view.webview

data class MediaPlayState(
    val mediaId:String,
    val time:Double,
    val speed:Float,
)
