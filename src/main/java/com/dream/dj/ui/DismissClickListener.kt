/*
 * Dialog button listener that only dismisses its dialog.
 */
package com.dream.dj.ui

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

}
