/*
 * Dialog button listener whose only action is to close the dialog it belongs to.
 */
package com.dream.dj.ui

import android.content.DialogInterface

class DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialogInterface?.dismiss()
    }
}
