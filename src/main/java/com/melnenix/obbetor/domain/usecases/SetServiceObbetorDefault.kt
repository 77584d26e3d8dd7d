/*
 * Stores a service log, mapped through toEvent, only while ydevMode returns true. Unlike the
 * manual log path, it leaves existing entries alone when ydevMode is false.
 */
package com.melnenix.obbetor.domain.usecases

import app.functions.Function2Typed
import repository.DeeplogLocalRepository as ObbetorLocalRepository
import usecases.GetYdevModeUseCase
import log.entry.ServiceLog
import mapping.TypeMappers.toEvent
import org.koin.core.annotation.Single

@Single
class SetServiceObbetorDefault(
    private val ydevMode: GetYdevModeUseCase,
    private val obbetorLocalRepository: ObbetorLocalRepository
) : Function2Typed {

    override suspend operator fun invoke(serviceLog: ServiceLog) {
        // This return comes before the mapping, so toEvent never runs when ydevMode is false.
        if (!ydevMode()) return

        obbetorLocalRepository.storeServiceObbetor(toEvent(serviceLog))
    }
}
