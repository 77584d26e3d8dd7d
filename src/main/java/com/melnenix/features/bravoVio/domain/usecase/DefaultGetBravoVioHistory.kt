/*
 * Serves the legal-text history use case by delegating straight to the repository's user
 * legal-text query, with no filtering or mapping.
 */
package com.melnenix.features.bravoVio.domain.usecase

import data.LegalTextsRepository
import domain.GetLegalTextsHistory
import org.koin.core.annotation.Single

@Single
class DefaultGetBravoVioHistory(
    private val repository: LegalTextsRepository
) : GetLegalTextsHistory {
    override suspend fun invoke(userId: String) = repository.userLegalText()
}
