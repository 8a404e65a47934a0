/*
 * Builds the Koin modules the app loads: one binds each view model, either through a constructor
 * reference or through a separate definition object, and another gets its definitions by handing
 * its own builder to SingleInstanceModule.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.activity.user.select.SelectUserViewModel
import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt
import cn.jalroren.axchat.viewmodel.AppViewModel
import cn.jalroren.axchat.viewmodel.BaiduMapPickerViewModel
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel
import cn.jalroren.axchat.viewmodel.FriendsViewModel
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import cn.jalroren.axchat.viewmodel.MyGroupViewModel
import cn.jalroren.axchat.viewmodel.SmsLoginViewModel
import cn.jalroren.axchat.viewmodel.UserInfoViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object InjectModules {

    // Every view model is registered as a factory in the root scope.
    val viewModelModule = module {
        // The explicit type argument fixes the key this binding is registered and looked up under.
        viewModel<BaiduMapPickerViewModel>(definition = BaiduMapPickerViewModelFactory)
        // viewModelOf resolves every constructor parameter from the container, so each must itself
        // be bound in a loaded module.
        viewModelOf(::MessageViewModel)
        viewModel(definition = SelectUserViewModelDefinition)
        viewModelOf(::SearchViewModelKt)
        viewModelOf(::SmsLoginViewModel)
        viewModelOf(::MyGroupViewModel)
        viewModel(definition = FriendsApplyViewModelDefinition)
        viewModel(definition = FriendsViewModelDefinition)
        viewModel(definition = MainViewModelDefinition)
        viewModel<UserInfoViewModel>(definition = UserInfoViewModelFactory)
        viewModelOf(::AppViewModel)
    }

    /**
     * Passing this hands the Module being built, so any definitions SingleInstanceModule declares
     * land in this module.
     */
    val singleInstanceModule = module { SingleInstanceModule.invoke(this) }

    val viewModule = module {

    }
}
