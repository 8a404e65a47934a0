/*
 * Koin definition option that also registers the UpdateService bean under LifecycleService.
 */
package cn.jalroren.axchat.di

import androidx.lifecycle.LifecycleService
import cn.jalroren.axchat.service.UpdateService
import org.koin.core.definition.BeanDefinition

/**
 * Appends rather than assigns, so any secondary types set elsewhere stay registered.
 */
internal val UpdateServiceSecondaryTypes: BeanDefinition<UpdateService>.() -> Unit = {
    secondaryTypes = secondaryTypes + listOf(LifecycleService::class);
}
