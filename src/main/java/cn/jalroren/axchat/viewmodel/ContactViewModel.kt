/*
 * Fetches two JSON lists, companies and frequent contacts, through callback-based remote clients
 * and publishes each as a sealed load state in its own StateFlow. A third flow maps each company's
 * position in the list to a Boolean. That flag starts out as "has non-empty children" and can then
 * be overwritten through selectItem. Parse errors and request failures both end in an OnFailure
 * state carrying a localized message.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.ConversationClient
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.CompanyClient
import torrirex.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactViewModel : ViewModel() {

    /**
     * Keys are indexes into the company list from the latest successful load, so entries only line
     * up with that list's order.
     */
    private val _selectMapFlow = MutableStateFlow<Map<Int, Boolean>>(emptyMap())
    val selectMapFlow = _selectMapFlow.asStateFlow()

    private val _frequentContactState =
        MutableStateFlow<FrequentContactState>(FrequentContactState.Init)
    val frequentContactState = _frequentContactState.asStateFlow()
    private val _companyState = MutableStateFlow<CompanyState>(CompanyState.Init)
    val companyState = _companyState.asStateFlow()

    /**
     * Init is the starting value, OnFailure carries a user-facing message and OnSuccess carries
     * the parsed company objects.
     */
    sealed class CompanyState {
        data object Init : CompanyState()
        data object Loading : CompanyState()
        data class OnFailure(val reason: String) : CompanyState()
        data class OnSuccess(val allList: List<JSONObject>) : CompanyState()
    }

    sealed class FrequentContactState {
        data object Init : FrequentContactState()
        data object Loading : FrequentContactState()
        data class OnFailure(val reason: String) : FrequentContactState()
        data class OnSuccess(val data: List<JSONObject>) : FrequentContactState()
    }


    /**
     * Starts two sibling coroutines with no ordering between them, so either state can settle
     * first. Each one only registers a callback, and the states change when those callbacks fire.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                CompanyClient.getMyCompanies(object : ResponseCallback<JSONArray> {
                    override fun onSuccess(result: JSONArray?) {
                        runCatching {
                            val allList =
                                result?.toJavaList(JSONObject::class.java)?.toMutableList()
                                    ?: mutableListOf()
                            // Mark which companies have child nodes
                            _selectMapFlow.update { prevMap ->
                                mutableMapOf<Int, Boolean>().apply {
                                    // The whole map is rebuilt and prevMap is ignored, so earlier
                                    // selectItem choices are dropped on reload. Example: companies
                                    // A with children [x], B with children [] and C with no
                                    // "children" key give {0=true, 1=false, 2=false}.
                                    allList.forEachIndexed { index, jsonObject ->
                                        val children = jsonObject.getJSONArray("children")
                                        put(
                                            index,
                                            children?.isNotEmpty() == true
                                        )
                                    }
                                }
                            }
                            // This is published after the map, so a collector reacting to
                            // OnSuccess already finds a flag for every index.
                            _companyState.value = CompanyState.OnSuccess(allList)
                        }.onFailure {
                            // Reached when a conversion throws, such as an element that cannot
                            // become a JSONObject or a "children" value that is not an array.
                            _companyState.value =
                                CompanyState.OnFailure(
                                    App.instance.getString(R.string.get_archi_info_failure)
                                )
                        }
                    }

                    override fun onFail(e: DDOkHttpException?) {
                        super.onFail(e)
                        _companyState.value =
                            CompanyState.OnFailure(
                                App.instance.getString(R.string.get_archi_info_failure)
                            )
                    }
                })
            }
            launch(Dispatchers.IO) {
                // Set before the request is issued, so collectors can show progress until a
                // callback replaces it.
                _frequentContactState.value = FrequentContactState.Loading
                ConversationClient.getFrequentContacts(object : ResponseCallback<JSONArray> {
                    override fun onSuccess(result: JSONArray?) {
                        // Captured outside runCatching so the failure branch can still build its
                        // message.
                        val instance = App.instance
                        runCatching {
                            val data =
                                result?.toJavaList(JSONObject::class.java) ?: emptyList()
                            _frequentContactState.value =
                                FrequentContactState.OnSuccess(data)
                        }.onFailure {
                            _frequentContactState.value =
                                FrequentContactState.OnFailure(
                                    instance.getString(R.string.request_recent_contact_info_failure)
                                )
                        }
                    }

                    override fun onFail(e: DDOkHttpException?) {
                        super.onFail(e)
                        _frequentContactState.value =
                            FrequentContactState.OnFailure(
                                App.instance.getString(R.string.request_recent_contact_info_failure)
                            )
                    }
                })
            }
        }
    }

    fun selectItem(index: Int, show: Boolean) {
        // Copying gives the StateFlow a new Map to compare. A put that leaves the map equal to the
        // previous one emits nothing.
        _selectMapFlow.update { prevMap ->
            prevMap.toMutableMap().apply {
                put(index, show)
            }
        }
    }

    companion object {
        /**
         * The ViewModel needs no constructor arguments, so the initializer only calls the no-arg
         * constructor.
         */
        val fac: ViewModelProvider.Factory = viewModelFactory {
            initializer { ContactViewModel() }
        }
    }
}
