/*
 * Supplies the application context's default ViewModel factory instead of the activity's own.
 */
package cn.jalroren.axchat.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val activity: FragmentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws ClassCastException when the application context does not implement
        // HasDefaultViewModelProviderFactory.
        return (activity.applicationContext as HasDefaultViewModelProviderFactory)
            .defaultViewModelProviderFactory
    }
}
