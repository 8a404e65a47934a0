/*
 * Shows a list of hot-line numbers in a Compose view that is hosted inside a view-binding layout
 * with a back button. onCreate starts the view model collecting its call data and then draws
 * callData as a lazy list. Each row shows a name and a phone number, and a tap passes that number
 * to the view model's jump2Call.
 */
package cn.jalroren.axchat.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.databinding.ContactHotCallBinding
import cn.jalroren.axchat.viewmodel.HotCallViewModel

/**
 * The hot-line list that the contact screen's help entry opens (ContactFragmentOld):
 * contact_hot_call's bar and a Compose list of HotCallViewModel's numbers; a row
 * opens the dialer.
 */
class HotCallActivity : ComponentActivity() {
    /**
     * The viewModels delegate scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: HotCallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ContactHotCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // Collection starts before setContent, and callData's current value is drawn first, then
        // each update redraws the list.
        viewModel.collectCallData()
        binding.composeContact.setContent {
            // collectAsState recomposes the list whenever callData emits a new list.
            val calls by viewModel.callData.collectAsState()
            LazyColumn {
                items(calls) { call ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.jump2Call(this@HotCallActivity, call.phone) }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        hotCallLambda1()
                        // weight(1f) lets the name take the spare width, so the phone number stays
                        // at the right end of the row.
                        Text(call.name, modifier = Modifier.padding(start = 12.dp).weight(1f))
                        Text(call.phone)
                    }
                }
            }
        }
    }
}
