/*
 * Registers the experiments data layer with Koin as three singletons, each also bound to an
 * interface: a repository as ExperimentsService, a local datasource and a remote datasource. Koin
 * creates each singleton on its first request. The repository's remote and local arguments are
 * resolved by type at that point, so the order of the declarations does not matter.
 */
package org.koin.ksp.generated

import datasource.ExperimentsLocalDatasource
import datasource.ExperimentsRemoteDatasource

import com.melnenix.library.experiments.data.ExperimentsDataModule
import com.melnenix.library.experiments.data.ExperimentsRepositoryDefault
import com.melnenix.library.experiments.data.local.ExperimentsLocalDatasourceDefault
import com.melnenix.library.experiments.data.remote.ExperimentsRemoteDatasourceDefault
import experiments.ExperimentsService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val ExperimentsDataModule.module: Module get() = com_melnenix_library_experiments_data_ExperimentsDataModule

/**
 * Each read of this getter builds a new Module from the lambda, and the extension above reads it
 * again every time.
 */
public val com_melnenix_library_experiments_data_ExperimentsDataModule: Module
    get() {
        // The local datasource's configDao and currentTime and the remote datasource's httpClient
        // must come from another loaded module. If they are missing, Koin fails when that
        // singleton is first requested.
        val moduleDeclaration: Module.() -> Unit = {
            single { _ -> ExperimentsRepositoryDefault(
                remote = get(),
                local = get(),
            ) } bind ExperimentsService::class
            single { _ -> ExperimentsLocalDatasourceDefault(
                configDao = get(),
                currentTime = get(),
            ) } bind ExperimentsLocalDatasource::class
            single { _ -> ExperimentsRemoteDatasourceDefault(
                httpClient = get(),
            ) } bind ExperimentsRemoteDatasource::class
        }
        return module(moduleDeclaration = moduleDeclaration)
    }
