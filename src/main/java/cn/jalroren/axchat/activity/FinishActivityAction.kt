/*
 * Callable action that finishes the wrapped BaiduMapPickerActivity when invoked.
 */
package cn.jalroren.axchat.activity

/** Java name: BaiduMapPickerActivity$onCreate$1$8$2$1$1 */
class FinishActivityAction(private val activity: BaiduMapPickerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
