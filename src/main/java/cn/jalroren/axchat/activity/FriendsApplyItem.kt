package cn.jalroren.axchat.activity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.fastjson.JSONObject

/**
 * One friend application in the list: who applied and what they wrote. A tap opens their card, a
 * long press offers to delete the application. Used by FriendsApplyActivity.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FriendsApplyItem(friendApply: JSONObject, onClick: () -> Unit, onLongClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = friendApply.getString("name") ?: friendApply.getString("friendId") ?: "",
            fontSize = 16.sp
        )
        val description = friendApply.getString("description")
        if (!description.isNullOrEmpty()) {
            Text(text = description, fontSize = 13.sp, color = Color.Gray)
        }
    }
    HorizontalDivider()
}
