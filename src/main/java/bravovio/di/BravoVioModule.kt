package bravovio.di

import data.clientcode.ClientCodeRemoteSource
import app.callback.Callback
import app.callback.IndexedCallback
import app.remote.RemoteApi
import app.remote.RemoteDataSource
import callbacks.Processor
import usecases.GetCurrentClientUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import page.loader.PageLoader
import page.loader.RepositoryInvoker
import io.ktor.client.HttpClient

/**
 * Each single is created once per Koin container and shared. Order of definitions doesn't matter,
 * but every get must resolve at first use, so HttpClient and GetCurrentClientUseCase must come from
 * another loaded module.
 */
private val bravoVioModule: Module = module {
   single<RemoteApi> { ClientCodeRemoteSource(get<HttpClient>()) }
   single<Processor> { RemoteDataSource(get<RemoteApi>()) }
   single<IndexedCallback> { RepositoryInvoker(get<Processor>()) }
   single<Callback> { PageLoader(get<IndexedCallback>(), get<GetCurrentClientUseCase>()) }
}

public fun getModule(): Module {
   return bravoVioModule
}
