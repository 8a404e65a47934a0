/*
 * A selection callback that ignores its Boolean argument and does nothing.
 */
package cn.jalroren.axchat.ui.contact

val ContactNoopLambda: (Boolean) -> Unit = {}
