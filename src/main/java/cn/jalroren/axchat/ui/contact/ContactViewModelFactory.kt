/*
 * Hands out the view-model factory that ContactViewModel exposes as fac, so callers get it by
 * invoking this object.
 */
package cn.jalroren.axchat.ui.contact

import androidx.lifecycle.ViewModelProvider
import cn.jalroren.axchat.viewmodel.ContactViewModel

internal object ContactViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ContactViewModel.fac
}
