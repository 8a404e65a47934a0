package cn.jalroren.axchat.di

import torrirex.RsaService as AuthService
import torrirex.RsaLoginService
import org.koin.core.definition.BeanDefinition

/**
 * Lets Koin also resolve this bean as AuthService, keeping existing secondary types.
 */
internal val RsaLoginServiceSecondaryTypes: BeanDefinition<RsaLoginService>.() -> Unit = {
        secondaryTypes = secondaryTypes + listOf(AuthService::class);
}
