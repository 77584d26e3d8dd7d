/*
 * Stores a manual log only while ydevMode returns true. Otherwise it empties the obbetor database
 * instead of storing the log.
 */
package com.melnenix.obbetor.domain.usecases

import app.functions.Function2
import repository.DeeplogLocalRepository as ObbetorLocalRepository
import usecases.GetYdevModeUseCase
import log.entry.ManualLog
import mapping.TypeMappers.toSession
import org.koin.core.annotation.Single

@Single
class SetManualObbetorDefault(
    private val ydevMode: GetYdevModeUseCase,
    private val repository: ObbetorLocalRepository
) : Function2 {

    override suspend operator fun invoke(manualLog: ManualLog) {
        // ydevMode is checked again on every call, so a change between calls decides whether the
        // next call stores the log or clears the database.
        if (ydevMode())
            repository.storeManualObbetor(toSession(manualLog))
        else
            // Outside ydev mode the stored obbetor entries are discarded
            repository.emptyObbetorDB()
    }
}
