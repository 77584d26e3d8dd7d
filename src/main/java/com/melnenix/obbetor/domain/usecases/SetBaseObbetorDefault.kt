/*
 * Maps each of three logs and stores it through the repository: application logs go through
 * toPair, device logs through toDetail and network logs through toSummary. Nothing is returned.
 */
package com.melnenix.obbetor.domain.usecases

import app.functions.Function4
import repository.DeeplogLocalRepository as ObbetorLocalRepository
import log.entry.ApplicationLog
import log.entry.DeviceLog
import log.entry.NetworkLog
import mapping.TypeMappers.toDetail
import mapping.TypeMappers.toPair
import mapping.TypeMappers.toSummary
import org.koin.core.annotation.Single

@Single
class SetBaseObbetorDefault(private val repository: ObbetorLocalRepository) : Function4 {

    override suspend operator fun invoke(
        applicationLog: ApplicationLog,
        deviceLog: DeviceLog,
        networkLog: NetworkLog
    ) {
        // The three stores run one after another, so if one of them throws, the later stores never
        // run.
        repository.storeApplicationObbetor(toPair(applicationLog))
        repository.storeDeviceObbetor(toDetail(deviceLog))
        repository.storeNetworkObbetor(toSummary(networkLog))

    }
}
