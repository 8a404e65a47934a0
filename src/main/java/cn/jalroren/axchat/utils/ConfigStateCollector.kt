/*
 * Collects config states and fills SecretUtil's level-name and level-colour maps, both keyed by
 * the level as a string from "-1" to "2". Because those maps are Compose state, each emit replaces
 * them whole and readers recompose.
 */
package cn.jalroren.axchat.utils

import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.data.ConfigState
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

object ConfigStateCollector : FlowCollector<ConfigState> {
    override suspend fun emit(value: ConfigState) {
        if (value is ConfigState.OnFinished) {
            // Missing data or a missing or false isTest flag counts as not test, so only an
            // explicit true picks the second label set.
            if (value.data?.getBooleanValue("isTest") != true) {
                SecretUtil.secretMap = mapOf(
                    (-1).toString() to JSONObject(mapOf("name" to "公开")),
                    (0).toString() to JSONObject(mapOf("name" to "内部")),
                    (1).toString() to JSONObject(mapOf("name" to "秘密")),
                    (2).toString() to JSONObject(mapOf("name" to "机密")),
                )
            } else {
                SecretUtil.secretMap = mapOf(
                    (-1).toString() to JSONObject(mapOf("name" to "GK")),
                    (0).toString() to JSONObject(mapOf("name" to "NB")),
                    (1).toString() to JSONObject(mapOf("name" to "MM")),
                    (2).toString() to JSONObject(mapOf("name" to "JM")),
                )
            }
            // Colours are read from app resources through the App instance and are set only on a
            // finished config; until then colorMap keeps its earlier value, empty at start.
            SecretUtil.colorMap = mapOf(
                (-1).toString() to Color(ContextCompat.getColor(App.instance, R.color.secret_green)),
                (0).toString() to Color(ContextCompat.getColor(App.instance, R.color.secret_blue)),
                (1).toString() to Color(ContextCompat.getColor(App.instance, R.color.secret_yellow)),
                (2).toString() to Color(ContextCompat.getColor(App.instance, R.color.secret_red)),
            )
        }else {
            // Any state other than finished installs the default labels, so names exist before the
            // config loads.
            SecretUtil.secretMap = mapOf(
                (-1).toString() to JSONObject(mapOf("name" to "公开")),
                (0).toString() to JSONObject(mapOf("name" to "内部")),
                (1).toString() to JSONObject(mapOf("name" to "秘密")),
                (2).toString() to JSONObject(mapOf("name" to "机密")),
            )
        }
    }

}
