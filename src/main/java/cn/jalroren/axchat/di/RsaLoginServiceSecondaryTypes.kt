package cn.jalroren.axchat.di

import torrirex.AuthService
import torrirex.RsaLoginService
import org.koin.core.definition.BeanDefinition

/**
 * Lets Koin also resolve this bean as AuthService, keeping existing secondary types.
 */
private val RsaLoginServiceSecondaryTypes: BeanDefinition<RsaLoginService>.() -> Unit = {
        secondaryTypes = secondaryTypes + listOf(AuthService::class);
}
