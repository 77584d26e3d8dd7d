/*
 * Bundles four injected dependencies into one Koin singleton so callers can take them together.
 */
package com.melnenix.core.presentation.languages.domain.usescase

import store.CacheStore
import cache4.LanguagesLocalDataSource
import cache4.LanguagesRemoteDataSource
import cache4.LanguagesRepository
import org.koin.core.annotation.Single

/**
 * Koin resolves each constructor parameter by its type, not by its property name.
 */
@Single
data class LanguagesUseCases(
    val getDefaultLanguage: LanguagesLocalDataSource,
    val getCurrentLanguage: LanguagesRepository,
    val setCurrentLanguage: CacheStore,
    val getLanguages: LanguagesRemoteDataSource
)
