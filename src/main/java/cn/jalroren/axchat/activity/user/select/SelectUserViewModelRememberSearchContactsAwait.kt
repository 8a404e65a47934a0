/*
 * Searches contacts by keyword through the view model's search repository with a
 * default-constructed Pageable, and returns the SearchState instead of writing any UI state.
 */
package cn.jalroren.axchat.activity.user.select

import cn.jalroren.axchat.data.SearchState
import torrirex.Pageable

class SelectUserViewModelRememberSearchContactsAwait(
    private val viewModel: SelectUserViewModel,
    private val keyword: String
)  {
    suspend operator fun invoke () : SearchState{
        return viewModel.searchRepo.searchContacts(keyword, Pageable())
    }

}
