/*
 * Holds two no-argument callbacks, success and failure, each defaulting to a no-op.
 */
package cn.jalroren.axchat.base.upload

class A {
    var success: () -> Unit = {}
    var failure: () -> Unit = {}
}
