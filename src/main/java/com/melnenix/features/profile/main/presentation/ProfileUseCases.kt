/*
 * Bundles the four shared profile use cases into one Koin singleton, so a consumer injects one
 * object instead of each; the import aliases only rename them.
 */
package com.melnenix.features.profile.main.presentation

import org.koin.core.annotation.Single
import usecases.CancelSyncProfileUseCase as CancelSyncProfile2
import usecases.FetchProfileUseCase as FetchProfile2
import usecases.GetProfileUseCase as GetProfile
import usecases.SyncProfileUseCase as SyncProfile2

@Single
data class ProfileUseCases(
    val getProfile: GetProfile,
    val fetchProfile: FetchProfile2,
    val syncProfile: SyncProfile2,
    val cancelSyncProfile: CancelSyncProfile2,
)
