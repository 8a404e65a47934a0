/*
 * Supplies the member view model factory each time this object is invoked.
 */
package cn.jalroren.axchat.ui.call

import androidx.lifecycle.ViewModelProvider
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt

internal object MemberViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke() = MemberViewModelKt.initializer
}
