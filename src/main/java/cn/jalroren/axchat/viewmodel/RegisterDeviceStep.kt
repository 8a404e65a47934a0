/*
 * A suspending step that only delegates to the view model's registerDevice.
 */
package cn.jalroren.axchat.viewmodel

suspend fun MainViewModel.registerDeviceStep() {
    registerDevice()
}
