package cn.jalroren.axchat.utils

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the application context, which must be a [ViewModelStoreOwner].
 */
class ApplicationViewModelStoreProvider(
    private val application: Application,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the application context does not implement
        // ViewModelStoreOwner.
        return (application.applicationContext as ViewModelStoreOwner).viewModelStore
    }
}
