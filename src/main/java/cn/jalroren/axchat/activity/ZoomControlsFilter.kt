/*
 * Predicate for filtering collections, true only for ZoomControls instances and false for null.
 */
package cn.jalroren.axchat.activity

import android.widget.ZoomControls

/** 简单集合过滤：只保留 ZoomControls 实例 */
object ZoomControlsFilter : (Any?) -> Boolean {
    override fun invoke(v: Any?): Boolean = v is ZoomControls
}
