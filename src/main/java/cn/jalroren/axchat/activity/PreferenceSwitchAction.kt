package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.toast.enqueueToast
import cn.jalroren.axchat.viewmodel.ModifyViewModel

/**
 * 开关操作辅助类
 * @param modifyViewModel [ModifyViewModel] 功能设置
 * @param key [String] 首选项的键
 * @param needRestart [Boolean] 是否需要重启
 * @param currentValue [MutableState] 首选项的值
 */
class PreferenceSwitchAction(
    private val modifyViewModel: ModifyViewModel,
    private val key: String,
    private val needRestart : Boolean,
    private val currentValue: MutableState<Any?>
) : Function1<Boolean,Unit> {
    override fun invoke(enabled: Boolean) {
        //若点击时没有值则存入默认值
        if (currentValue.value == null || currentValue.value is Boolean){
            // Null is set to true and then flipped below, so the first toggle saves false: null →
            // true → false.
            if (currentValue.value == null) currentValue.value = true
        }
        //当值是bool类型时转反值
        if (currentValue.value is Boolean){
            // The saved value always comes from flipping the current state, whatever the switch
            // passes in.
            currentValue.value = !(currentValue.value as Boolean)
        }
        //写入
        modifyViewModel.save(key,currentValue.value)
        if (needRestart){
            "修改需重启App后生效".enqueueToast()
        }
    }
}
