/*
 * A sealed base type with no members, marked @Keep so code shrinking leaves it in place.
 */
package cn.jalroren.axchat.data

import androidx.annotation.Keep

@Keep
sealed class UserLoginState
