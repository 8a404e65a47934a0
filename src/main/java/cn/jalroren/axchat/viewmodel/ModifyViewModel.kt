/*
 * Reads and writes single stored preference entries through SpUtils by key. bindGetter copies a
 * stored value into a Compose MutableState, and bindSetter writes a value back. The companion
 * factory creates the ViewModel with no arguments.
 */
package cn.jalroren.axchat.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cn.jalroren.axchat.utils.SpUtils

class ModifyViewModel : ViewModel() {
    inline fun <reified T> requestItemStatus(key: String, block: (itemStatus: T?) -> Unit) {
        // Looks the key up in the map of all stored entries. A missing key, a null handle from
        // useSP, or a value that is not of type T all give null, because as? fails quietly.
        val itemStatus: T? = SpUtils.useSP()?.all?.get(key) as? T
        block(itemStatus)
    }

    fun <T> save(key: String, value: T) {
        SpUtils.save(key, value)
    }

    /** Fills state with the stored value of key (null when none is stored). */
    fun bindGetter(key: String, state: MutableState<Any?>) {
        requestItemStatus<Any?>(key) { state.value = it }
    }

    /** Stores the row's value under key. */
    fun bindSetter(key: String, value: Any?) {
        save(key, value)
    }
    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ModifyViewModel()
            }
        }
    }
}
