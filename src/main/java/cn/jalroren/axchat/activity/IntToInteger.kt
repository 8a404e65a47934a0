/*
 * Identity lambda on Int: 5 gives 5, and any value returns unchanged.
 */
package cn.jalroren.axchat.activity

internal val IntToInteger =  { i: Int -> i }
