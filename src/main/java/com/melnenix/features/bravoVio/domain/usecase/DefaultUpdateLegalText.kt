/*
 * Records whether the user accepted a given legal-text version by wrapping the flag in a
 * StateValue and handing it to the repository.
 */
package com.melnenix.features.bravoVio.domain.usecase

import data.LegalTextsRepository
import domain.UpdateLegalText
import state.StateValue as InputValue
import org.koin.core.annotation.Single

@Single
class DefaultUpdateLegalText(
    private val repository: LegalTextsRepository
) : UpdateLegalText {
    /**
     * The repository's result is returned as is, and BravoVioJavaHelper reduces it to a Boolean.
     */
    override suspend fun invoke(accepted: Boolean, versionId: String) =
        repository.addLegalText(InputValue.of(accepted), versionId)
}
