/*
 * A sealed set of four singleton states for a dialog's lifecycle, so a `when` over them can be
 * exhaustive; each object's `toString` returns only its bare name.
 */
package cn.jalroren.axchat.viewmodel

sealed class DialogState {

    data object Init : DialogState(){
        override fun toString(): String {
            return "Init"
        }
    }

    data object Show : DialogState(){
        override fun toString(): String {
            return "Show"
        }
    }

    data object Loading : DialogState(){
        override fun toString(): String {
            return "Loading"
        }
    }

    data object Close : DialogState(){
        override fun toString(): String {
            return "Close"
        }
    }
}
