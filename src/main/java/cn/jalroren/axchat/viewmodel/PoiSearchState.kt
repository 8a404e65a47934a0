/*
 * A sealed set of states for a map point-of-interest search, where `Success` wraps a Baidu
 * `PoiResult` that may be null and `Empty` is a separate singleton.
 */
package cn.jalroren.axchat.viewmodel

import com.baidu.mapapi.search.poi.PoiResult

sealed class PoiSearchState {

    data object Init:PoiSearchState(){
        override fun toString(): String {
            return "Init"
        }
    }
    data class Success(val result: PoiResult?):PoiSearchState()

    data object Empty:PoiSearchState(){
        override fun toString(): String {
            return "Empty"
        }
    }
}
