package cn.jalroren.axchat.di

import torrirex.RsaService
import torrirex.RsaLoginService
import org.koin.core.definition.BeanDefinition

/**
 * Lets Koin also resolve this bean as RsaService, keeping existing secondary types.
 */
internal val RsaLoginServiceSecondaryTypes: BeanDefinition<RsaLoginService>.() -> Unit = {
        secondaryTypes = secondaryTypes + listOf(RsaService::class);
}
