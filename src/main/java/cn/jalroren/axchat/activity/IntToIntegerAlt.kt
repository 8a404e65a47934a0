/*
 * Identity lambda on Int: each input comes back unchanged, 7 gives 7.
 */
package cn.jalroren.axchat.activity

internal val IntToIntegerAlt = { i: Int -> i }
