/*
 * Registers the personal-info data layer with Koin. DefaultInformationRemoteDatasource is one
 * singleton that is also bound to UserInfoRepository, so user-info callers receive the datasource
 * object itself. DefaultInformationRepository is bound to InformationRepository and gets its
 * remote argument by type.
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.personalInfo.data.InformationDataModule
import com.melnenix.features.profile.personalInfo.data.datasource.remote.DefaultInformationRemoteDatasource
import com.melnenix.features.profile.personalInfo.data.repository.DefaultInformationRepository
import information.InformationRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.userinfo.UserInfoRepository

public val InformationDataModule.module: Module get() = com_melnenix_features_profile_personalinfo_data_InformationDataModule

public val com_melnenix_features_profile_personalinfo_data_InformationDataModule: Module
    get() {
        // Because both are singletons, the datasource is the same instance for every
        // UserInfoRepository lookup and for each time remote resolves to it.
        val moduleDeclaration: Module.() -> Unit = {
            single { _ -> DefaultInformationRemoteDatasource(
                httpClient = get(),
            ) } bind UserInfoRepository::class
            single { _ -> DefaultInformationRepository(
                remote = get(),
            ) } bind InformationRepository::class
        }
        return module(moduleDeclaration = moduleDeclaration)
    }
