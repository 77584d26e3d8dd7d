/*
 * Looks up one legal-text version by its id, delegating directly to the repository and returning
 * its result unchanged.
 */
package com.melnenix.features.bravoVio.domain.usecase

import data.LegalTextsRepository
import domain.GetLegalTextDetail
import org.koin.core.annotation.Single

@Single
class DefaultGetLegalTextDetail(
    private val repository: LegalTextsRepository
) : GetLegalTextDetail {
    override suspend fun invoke(versionId: String) = repository.getLegalTextVersion(versionId)
}
