/*
 * Collects the download-manager definitions into one Koin module. Each define function adds one
 * singleton bound to an interface. _defaultModule calls all three, and defaultModule and
 * KoinApplication.defaultModule() expose that module. Each constructor takes a single get()
 * dependency, so a module providing that type must be loaded alongside this one.
 */
package org.koin.ksp.generated

import com.melnenix.library.downloadmanager.data.DefaultDownloadRepository
import com.melnenix.library.downloadmanager.data.remote.DefaultDownloadRemoteDatasource
import com.melnenix.library.downloadmanager.domain.defaults.DefaultGetRemoteFile
import org.koin.core.KoinApplication
import org.koin.core.annotation.Definition
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import remote.RemoteFileProvider
import app.remotefile.RemoteFileSource
import app.callback7.GetRemoteFileUseCase

val defaultModule: Module
    get() = _defaultModule

/**
 * The custom getter runs on every read, so each access builds a new Module holding the same three
 * definitions.
 */
val _defaultModule: Module
    get() = module {
        defineDefaultDownloadRepository()
        defineDefaultDownloadRemoteDatasource()
        defineDefaultGetRemoteFile()
    }

/**
 * Loads defaultModule into the application and returns the same application so calls can be
 * chained.
 */
fun KoinApplication.defaultModule(): KoinApplication = modules(defaultModule)

@Definition("com.melnenix.library.downloadmanager.data.remote")
fun Module.defineDefaultDownloadRemoteDatasource(): KoinDefinition<*> {
    
        return single { _ -> DefaultDownloadRemoteDatasource(get()) } bind RemoteFileSource::class
    
}
@Definition("com.melnenix.library.downloadmanager.data")
fun Module.defineDefaultDownloadRepository(): KoinDefinition<*> {
    
        return single { _ -> DefaultDownloadRepository(get()) } bind RemoteFileProvider::class
    
}
@Definition("com.melnenix.library.downloadmanager.domain.defaults")
fun Module.defineDefaultGetRemoteFile(): KoinDefinition<*> {
    
        return single { _ -> DefaultGetRemoteFile(get()) } bind GetRemoteFileUseCase::class
    
}
