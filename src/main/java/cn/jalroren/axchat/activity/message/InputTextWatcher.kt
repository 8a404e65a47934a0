/*
 * Copies the edit text into valueState after each change and leaves the before and during
 * callbacks empty.
 */
package cn.jalroren.axchat.activity.message

import android.text.Editable
import android.text.TextWatcher

import androidx.compose.runtime.MutableState

class InputTextWatcher(private val valueState: MutableState<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is stored as an empty string.
        val text = editable?.toString() ?: ""
        valueState.value = text
    }
}
