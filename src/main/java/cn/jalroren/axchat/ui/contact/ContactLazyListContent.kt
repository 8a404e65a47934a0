/*
 * Fills the contact screen's lazy column in a fixed order: two preset items, the header, the
 * company rows, a third preset item, then the frequent-contact rows. Each state is read when
 * invoke runs. A section only gets rows when its state is OnSuccess; any other state leaves that
 * section out, while the fixed items always stay.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.viewmodel.ContactViewModel

class ContactLazyListContent(
    private val fragment: ContactFragment,
    private val activity: FragmentActivity,
    private val companiesContactState: State<ContactViewModel.CompanyState>,
    private val selectList: State<Map<Int, Boolean>>,
    private val frequentContactsState: State<ContactViewModel.FrequentContactState>,
    private val loginState: State<LoginState2>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = ComposableSingletonsContactFragmentKt.lambda1)
        lazyColumn.item(content = ComposableSingletonsContactFragmentKt.lambda2)
        // The header object is built inside the item lambda and called with the item scope as its
        // receiver.
        lazyColumn.item { ContactHeaderContent(fragment, activity)(this) }
        when (val companiesState = companiesContactState.value) {
            is ContactViewModel.CompanyState.OnSuccess -> {
                val allList = companiesState.allList
                // One row per entry in allList. When CompanyItemKey is null the key function is
                // null too, so Compose keys these rows by position.
                lazyColumn.items(
                    allList.size,
                    key = CompanyItemKey?.let { CompanyItemKeyFunction(it, allList) },
                    contentType = CompanyItemContentTypeFunction(allList),
                    itemContent = CompanyItemContent(
                        allList,
                        allList,
                        selectList,
                        fragment,
                        activity,
                    ).let { row -> { i -> row(this, i) } } // a class can't stand as a composable lambda: a lambda calls it
                )
            }

            else -> {}
        }
        lazyColumn.item(content = ComposableSingletonsContactFragmentKt.lambda3)
        when (val frequentState = frequentContactsState.value) {
            is ContactViewModel.FrequentContactState.OnSuccess -> {
                val data = frequentState.data
                // Frequent contacts follow the same pattern: with FrequentItemKey null the rows
                // fall back to position keys, and the row content also receives loginState.
                lazyColumn.items(
                    data.size,
                    key = FrequentItemKey?.let { FrequentItemKeyFunction(it, data) },
                    contentType = FrequentItemContentTypeFunction(data),
                    itemContent = FrequentItemContent(
                        data,
                        loginState,
                        data,
                        activity
                    ).let { row -> { i -> row(this, i) } }
                )
            }

            else -> {}
        }
    }
}
