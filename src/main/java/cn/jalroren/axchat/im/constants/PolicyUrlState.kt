/*
 * States for loading a policy URL: initial, loading, found with its URL, or none.
 */
package cn.jalroren.axchat.im.constants

import androidx.annotation.Keep
import androidx.compose.runtime.Stable

@Keep
@Stable
sealed class PolicyUrlState  {
    /**
     * 初始化
     */
    @Keep
    data object Init : PolicyUrlState()

    /**
     * loading
     */
    @Keep
    data object Loading : PolicyUrlState()

    /**
     * 有url
     */
    @Keep
    data class HasUrl(val url: String) : PolicyUrlState()

    /**
     * 无url
     */
    @Keep
    data object HasNotUrl : PolicyUrlState()
}
