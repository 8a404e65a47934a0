/*
 * Supplies the application context's ViewModelStore in place of the activity's own store.
 */
package cn.jalroren.axchat.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreProvider(
    private val activity: FragmentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException unless the application context is a ViewModelStoreOwner.
        return (activity.applicationContext as ViewModelStoreOwner).viewModelStore
    }
}
