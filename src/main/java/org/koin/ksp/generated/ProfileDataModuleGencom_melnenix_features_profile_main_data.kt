/*
 * Registers the profile data layer with Koin. The data sources, repository and sync scheduler are
 * singletons, and the fetch worker is a factory. Each concrete class is also bound to its
 * interface, so callers may resolve either type. The repository's local and remote arguments
 * resolve to the singletons declared here.
 */
package org.koin.ksp.generated

import androidx.work.ListenableWorker
import com.melnenix.features.profile.main.data.ProfileDataModule
import com.melnenix.features.profile.main.data.datasource.local.DefaultProfileLocalDataSource
import com.melnenix.features.profile.main.data.datasource.remote.DefaultProfileRemoteDataSource
import com.melnenix.features.profile.main.data.repository.DefaultProfileRepository
import com.melnenix.features.profile.main.data.worker.DefaultSyncProfileScheduler
import com.melnenix.features.profile.main.data.worker.FetchProfileWorker
import datasource.ProfileLocalDataSource
import datasource.ProfileRemoteDataSource
import profile3.ProfileRepository
import sync.SyncProfileScheduler as SyncScheduler
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val ProfileDataModule.module: Module
	get() = com_melnenix_features_profile_main_data_ProfileDataModule

/**
 * Each read of this getter builds a new Module. With createdAtStart = false, instances are created
 * only on first resolution.
 */
public val com_melnenix_features_profile_main_data_ProfileDataModule: Module
	get() = module(createdAtStart = false) {
		val localFactory = single<DefaultProfileLocalDataSource>(qualifier = null) { DefaultProfileLocalDataSource(profileDao = get()) }
		localFactory bind ProfileLocalDataSource::class

		val remoteFactory = single<DefaultProfileRemoteDataSource>(qualifier = null) { DefaultProfileRemoteDataSource(httpClient = get()) }
		remoteFactory bind ProfileRemoteDataSource::class

		// Declaration order does not matter, because get() resolves lazily at creation time.
		val repositoryFactory = single<DefaultProfileRepository>(qualifier = null) { DefaultProfileRepository(local = get(),remote = get(),errorHandler = get()) }
		repositoryFactory bind ProfileRepository::class

		val schedulerFactory = single<DefaultSyncProfileScheduler>(qualifier = null) { DefaultSyncProfileScheduler(context = get()) }
		schedulerFactory bind SyncScheduler::class

		// Factory gives a new worker per resolution. The class-based qualifier separates it from
		// other ListenableWorker bindings.
		val workerFactory = factory<FetchProfileWorker>(qualifier = TypeQualifier(FetchProfileWorker::class)) { FetchProfileWorker(context = get(),params = get(),repository = get()) }
		workerFactory bind ListenableWorker::class
	}
