/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry).
 * Region and other options of registerToken; the app passes none (null).
 */
package com.xiaomi.mipush.sdk;

public class PushConfiguration {
}
