/*
 * Registers LanguagesUseCases as a Koin singleton for LanguagesDomainModule; each of its four
 * constructor arguments is resolved by type through get(), so a definition for every one must be
 * loaded.
 */
package org.koin.ksp.generated

import com.melnenix.core.presentation.languages.domain.LanguagesDomainModule
import com.melnenix.core.presentation.languages.domain.usescase.LanguagesUseCases
import org.koin.core.module.Module
import org.koin.dsl.module

val com_melnenix_core_presentation_languages_domain_LanguagesDomainModule: Module
    get() = module {
        single { _ -> LanguagesUseCases(get(), get(), get(), get()) }
    }

fun LanguagesDomainModule.getModule(): Module = com_melnenix_core_presentation_languages_domain_LanguagesDomainModule
