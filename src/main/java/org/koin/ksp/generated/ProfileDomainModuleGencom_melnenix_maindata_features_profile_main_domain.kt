/*
 * Registers the profile domain's use cases and helpers with Koin as singletons that are built on
 * first request and then shared. Each constructor argument is filled by get(), which asks the same
 * container for an instance of the parameter's type, so the modules that provide those
 * dependencies must be loaded together with this one before any of these types is resolved. Most
 * definitions also bind the class to an interface, so callers can ask for either type.
 */
package org.koin.ksp.generated

import usecases.SyncProfileLegacy

import usecases.CancelSyncProfileUseCase
import usecases.FetchProfileUseCase
import usecases.GetProfileUseCase
import usecases.GetScoreProfileUseCase
import usecases.ObtainMicrosoftTokenUseCase
import usecases.SyncMicrosoftProfileImageUseCase
import usecases.SyncProfileUseCase

import com.melnenix.maindata.features.profile.main.domain.ProfileDomainModule
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultCancelSyncProfile
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultFetchProfile
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultGetProfile
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultGetScoreProfile
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultObtainMicrosoftToken
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultSyncMicrosoftProfileImage
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultSyncProfile
import com.melnenix.maindata.features.profile.main.domain.usecase.DefaultSyncProfileLegacy
import com.melnenix.maindata.features.profile.main.domain.usecase.GetDashboard
import com.melnenix.maindata.features.profile.main.domain.usecase.ObtainMicrosoftTokenHelper
import com.melnenix.maindata.features.profile.main.domain.usecase.OfficeImageJavaHelper
import com.melnenix.maindata.features.profile.main.domain.usecase.ProfileLegacyJavaHelper
import com.melnenix.maindata.features.profile.main.domain.usecase.userinfo.DefaultGetUserInfo
import com.melnenix.maindata.features.profile.main.domain.usecase.userinfo.DefaultGetUserInfoHistory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import usecases.GetScoreProfileUseCase as AppUsageUseCase
import app.callbacks4.GetUserInfo
import app.callbacks4.GetUserInfoHistory

/**
 * Because this is a getter, each read runs module { } again and returns a new Module object
 * holding new definitions.
 */
public val com_melnenix_maindata_features_profile_main_domain_ProfileDomainModule : Module get() = module {
  // With createdAtStart=false, nothing is built when the module loads, so a missing dependency
  // only shows up on the first lookup. Each get() is resolved by the matching constructor
  // parameter's type.
  single(createdAtStart=false) { DefaultCancelSyncProfile(get()) } bind(CancelSyncProfileUseCase::class)
  single(createdAtStart=false) { DefaultFetchProfile(get(), get()) } bind(FetchProfileUseCase::class)
  single(createdAtStart=false) { DefaultGetProfile(get(), get()) } bind(GetProfileUseCase::class)
  single(createdAtStart=false) { DefaultGetScoreProfile(get()) } bind(GetScoreProfileUseCase::class)
  single(createdAtStart=false) { DefaultObtainMicrosoftToken(get()) } bind(ObtainMicrosoftTokenUseCase::class)
  single(createdAtStart=false) { DefaultSyncMicrosoftProfileImage(get()) } bind(SyncMicrosoftProfileImageUseCase::class)
  single(createdAtStart=false) { DefaultSyncProfile(get(), get()) } bind(SyncProfileUseCase::class)
  single(createdAtStart=false) { DefaultSyncProfileLegacy(get(), get()) } bind(SyncProfileLegacy::class)
  // These four have no bind, so they can be looked up only by their concrete class.
  single(createdAtStart=false) { GetDashboard(get(), get()) }
  single(createdAtStart=false) { ProfileLegacyJavaHelper(get()) }
  single(createdAtStart=false) { OfficeImageJavaHelper(get()) }
  single(createdAtStart=false) { ObtainMicrosoftTokenHelper(get()) }
  // These are bound to interfaces from app.callbacks4, so code that asks for those interfaces
  // receives these instances.
  single(createdAtStart=false) { DefaultGetUserInfo(get()) } bind(GetUserInfo::class)
  single(createdAtStart=false) { DefaultGetUserInfoHistory(get()) } bind(GetUserInfoHistory::class)
}

/**
 * The receiver is ignored. Any ProfileDomainModule gives the top-level property, which still
 * builds a new Module on each read.
 */
public val ProfileDomainModule.module : Module get() = com_melnenix_maindata_features_profile_main_domain_ProfileDomainModule
