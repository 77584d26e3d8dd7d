/*
 * Registers the my-cards domain use cases as Koin singletons, each wrapping a profile use case
 * from the usecases package imported under an alias. MyCardUseCases is built from the GetCards and
 * FetchProfile singletons declared here.
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.mycards.domain.MyCardsDomainModule
import com.melnenix.features.profile.mycards.domain.usecase.CancelSyncProfile
import com.melnenix.features.profile.mycards.domain.usecase.FetchProfile
import com.melnenix.features.profile.mycards.domain.usecase.GetCards
import com.melnenix.features.profile.mycards.domain.usecase.MyCardUseCases
import com.melnenix.features.profile.mycards.domain.usecase.SyncProfile
import org.koin.core.module.Module
import org.koin.dsl.module
import usecases.GetProfileUseCase as GetProfile
import usecases.FetchProfileUseCase as ProfileFetcher
import usecases.CancelSyncProfileUseCase as ProfileSyncCanceller
import usecases.SyncProfileUseCase as ProfileSyncer

/**
 * Module lookup for [MyCardsDomainModule]
 */
val MyCardsDomainModule.module: Module
    get() = com_melnenix_features_profile_mycards_domain_MyCardsDomainModule

// [MyCardsDomainModule]
val com_melnenix_features_profile_mycards_domain_MyCardsDomainModule: Module
    get() = module {
        // ProfileSyncCanceller aliases CancelSyncProfileUseCase, which another loaded module must
        // define.
        single<CancelSyncProfile> { CancelSyncProfile(get<ProfileSyncCanceller>()) }

        // ProfileFetcher aliases FetchProfileUseCase.
        single<FetchProfile> { FetchProfile(get<ProfileFetcher>()) }

        // GetProfile aliases GetProfileUseCase.
        single<GetCards> { GetCards(get<GetProfile>()) }

        // Gets the same GetCards and FetchProfile instances as any other requester in the
        // container.
        single<MyCardUseCases> { MyCardUseCases(get<GetCards>(), get<FetchProfile>()) }

        // ProfileSyncer aliases SyncProfileUseCase.
        single<SyncProfile> { SyncProfile(get<ProfileSyncer>()) }
    }
