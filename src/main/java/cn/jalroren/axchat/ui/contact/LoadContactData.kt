/*
 * Suspending action that asks the fragment's contact view model to load its data.
 */
package cn.jalroren.axchat.ui.contact

internal class LoadContactData(private val fragment: ContactFragment) {
    suspend operator fun invoke() {
        fragment.contactViewModel.loadData()
    }
}
