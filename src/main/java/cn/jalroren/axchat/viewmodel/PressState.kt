/*
 * Lists three press states as singleton objects, Init, Pressed and UpPressed, each printing its
 * short name.
 */
package cn.jalroren.axchat.viewmodel

sealed class PressState {
    data object PressInit: PressState() {
        override fun toString(): String = "Init"
    }

    data object PressPressed: PressState() {
        override fun toString(): String = "Pressed"
    }

    data object PressUpPressed: PressState() {
        override fun toString(): String = "UpPressed"
    }
}
