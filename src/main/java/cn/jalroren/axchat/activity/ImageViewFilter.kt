/*
 * Predicate for filtering collections, true only for ImageView instances and false for null.
 */
package cn.jalroren.axchat.activity

import android.widget.ImageView

/**
 * 简单集合过滤：只保留 ImageView 实例。
 */
object ImageViewFilter : (Any?) -> Boolean {
    override fun invoke(v: Any?): Boolean = v is ImageView
}
