/*
 * Models emoji picker loading as a closed set of states: init, requesting with the current
 * drawable, finished with all emojis, or error. Each state gives toString a short label.
 */
package cn.jalroren.axchat.activity.message

import android.graphics.drawable.Drawable
import java.util.LinkedHashMap

sealed class EmojiPickerState {
    data object EmojiInit : EmojiPickerState(){
        override fun toString(): String {
            return "Init"
        }
    }
    data class EmojiRequesting(val currentEmoji: Drawable) : EmojiPickerState() {
        override fun toString(): String {
            return "Requesting(currentEmoji=$currentEmoji)"
        }
    }

    /**
     * LinkedHashMap keeps the emojis in insertion order.
     */
    data class EmojiFinish(val emojis: LinkedHashMap<String, Drawable>) : EmojiPickerState() {
        override fun toString(): String {
            return "Finish(emojis=$emojis)"
        }
    }

    data class EmojiError(val err: Throwable) : EmojiPickerState() {
        override fun toString(): String {
            return "Error(err=$err)"
        }
    }
}
