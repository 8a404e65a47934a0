package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.toast.enqueueToast
import cn.jalroren.axchat.viewmodel.ModifyViewModel

/**
 * 点击操作辅助类
 * @param modifyViewModel [ModifyViewModel] 功能设置
 * @param key [String] 首选项的键
 * @param needRestart [Boolean] 是否需要重启
 * @param currentValue [MutableState] 首选项的值
 */
class PreferenceClickAction(
    private val modifyViewModel: ModifyViewModel,
    private val key: String,
    private val needRestart : Boolean,
    private val currentValue: MutableState<Any?>
) : Function0<Unit> {
    override fun invoke() {
        //若点击时没有值则存入默认值
        if (currentValue.value == null || currentValue.value is Boolean){
            // Null is set to true and then flipped below, so the first click saves false: null →
            // true → false.
            if (currentValue.value == null) currentValue.value = true
        }
        //当值是bool类型时转反值
        if (currentValue.value is Boolean){
            currentValue.value = !(currentValue.value as Boolean)
        }
        //写入
        modifyViewModel.save(key,currentValue.value)
        if (needRestart){
            "修改需重启App后生效".enqueueToast()
        }
    }
}
