/*
 * Fetches the app's legal terms in the current language by reading the language flow once and
 * passing that value to the repository.
 */
package com.melnenix.features.bravoVio.domain.usecase

import data.LegalTextsRepository
import domain.GetAppLegalTerms
import kotlinx.coroutines.flow.first
import usecases.GetCurrentLanguageUseCase as GetLang
import org.koin.core.annotation.Single

@Single
class DefaultGetAppLegalTerms(
    private val getLang: GetLang,
    private val repository: LegalTextsRepository
) : GetAppLegalTerms {
    /**
     * first() takes a single emission, so a later language change does not repeat this lookup, and
     * a null language is passed on through orEmpty.
     */
    override suspend fun invoke() = repository.getAppLegalTerms(getLang.invoke().first().orEmpty())
}
