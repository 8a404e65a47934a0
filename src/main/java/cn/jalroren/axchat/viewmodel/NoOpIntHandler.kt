/*
 * Accepts an integer code and ignores it, for Int-callback parameters.
 */
package cn.jalroren.axchat.viewmodel

object NoOpIntHandler : Function1<Int, Unit> {
  override fun invoke(code: Int) {}
}
