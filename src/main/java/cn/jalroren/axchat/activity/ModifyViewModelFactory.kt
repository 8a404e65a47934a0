/*
 * Hands out ModifyViewModel.factory when invoked, as a zero-argument factory producer.
 */
package cn.jalroren.axchat.activity

import androidx.lifecycle.ViewModelProvider

import cn.jalroren.axchat.viewmodel.ModifyViewModel

private class ModifyViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke() = ModifyViewModel.factory
}
