/*
 * Builds a Koin module that registers four use-case implementations as singletons, each built from
 * the InformationRepository resolved from the container the module is loaded into. Each one is
 * also bound to its interface type, so callers can inject by interface. The
 * InformationDomainModule extension just returns this module. A definition for
 * InformationRepository must be loaded too, or resolving any of these use cases fails.
 */
package org.koin.ksp.generated

import information.InformationRepository


import usecases.DeleteUserInfo
import usecases.GetUserInfoTypes
import usecases.UpsertUserInfoUseCase

import com.melnenix.features.profile.personalInfo.domain.InformationDomainModule
import com.melnenix.features.profile.personalInfo.domain.usecase.DefaultDeleteUserInfo
import com.melnenix.features.profile.personalInfo.domain.usecase.DefaultGetUserInfoTypes
import com.melnenix.features.profile.personalInfo.domain.usecase.DefaultUpsertUserInfo
import com.melnenix.features.profile.personalInfo.domain.usecase.DefaultVerifyUserInfo
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.userinfo.UserInfoRepository
import usecases.VerifyUserInfo

/**
 * Each call builds and returns a new Module object.
 */
public fun getCom_melnenix_features_profile_personalinfo_domain_InformationDomainModule(): Module = module {
            // single yields one lazily created instance per Koin application; bind makes the same
            // instance resolvable as DeleteUserInfo.
            single<DefaultDeleteUserInfo> { 
                // The repository is resolved only when this use case is first requested, not when
                // the module loads.
                DefaultDeleteUserInfo(get<InformationRepository>()) 
            } bind(DeleteUserInfo::class)
            single<DefaultGetUserInfoTypes> { 
                DefaultGetUserInfoTypes(get<InformationRepository>()) 
            } bind(GetUserInfoTypes::class)
            // Injecting UpsertUserInfoUseCase returns this same singleton, not a separate
            // instance.
            single<DefaultUpsertUserInfo> { 
                DefaultUpsertUserInfo(get<InformationRepository>()) 
            } bind(UpsertUserInfoUseCase::class)
            // Whether all four use cases share one repository instance depends on how
            // InformationRepository itself is declared.
            single<DefaultVerifyUserInfo> { 
                DefaultVerifyUserInfo(get<InformationRepository>()) 
            } bind(VerifyUserInfo::class)
    }

/**
 * Delegates to the function above and reads no state from its receiver.
 */
public fun InformationDomainModule.getModule(): Module = getCom_melnenix_features_profile_personalinfo_domain_InformationDomainModule()
