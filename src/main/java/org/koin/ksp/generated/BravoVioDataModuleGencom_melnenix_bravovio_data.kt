package org.koin.ksp.generated

import com.melnenix.bravoVio.data.BravoVioDataModule
import com.melnenix.bravoVio.data.datasource.remote.DefaultBravoVioRemoteDataSource
import com.melnenix.bravoVio.data.repository.DefaultBravoVioRepository
import app.legal.LegalTextApi
import app.legal4.BravoVioRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun BravoVioDataModule.getModule(): Module = com_melnenix_bravovio_data_BravoVioDataModule

val com_melnenix_bravovio_data_BravoVioDataModule: Module
    get() = module {
        // Singleton remote source, also resolvable as LegalTextApi; its one constructor argument
        // comes from get().
        single { _ -> DefaultBravoVioRemoteDataSource(get()) } bind LegalTextApi::class
        // Repository singleton exposed as BravoVioRepository; get() supplies its dependency from
        // a loaded module.
        single { _ -> DefaultBravoVioRepository(get()) } bind BravoVioRepository::class
    }
