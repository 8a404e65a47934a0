/*
 * Acts as a function value, so each invoke reads the factory anew instead of caching it.
 */
package cn.jalroren.axchat.utils

import android.app.Application
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default [ViewModelProvider.Factory] of the application context.
 */
class ApplicationViewModelFactoryProvider(
    private val application: Application,
) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        // Throws ClassCastException if the context does not implement
        // HasDefaultViewModelProviderFactory.
        return (application.applicationContext as HasDefaultViewModelProviderFactory)
            .defaultViewModelProviderFactory
    }
}
