/*
 * Builds a Koin module that wires the log data layer as three singletons: a repository, plus the
 * two data sources it depends on. Looking up DeeplogLocalRepository makes the scope resolve
 * LogStore and YdevLogSender. Those in turn need an ObbetorDatabase and an HttpClient from
 * elsewhere in the same container.
 */
package org.koin.ksp.generated

import app.logs.LogStore
import app.logs.YdevLogSender

import io.ktor.client.HttpClient as Clock
import com.melnenix.obbetor.data.ObbetorDataModule
import com.melnenix.obbetor.data.ObbetorLocalRepositoryDefault
import com.melnenix.obbetor.data.local.ObbetorLocalDataSourceDefault
import com.melnenix.obbetor.data.remote.ObbetorRemoteDataSourceDefault
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.DeeplogLocalRepository

/**
 * Each read builds a fresh Module object holding the same definitions.
 */
public val com_melnenix_obbetor_data_ObbetorDataModule: Module
    get() = module { dataDefinitions() }

public val ObbetorDataModule.module: Module
    get() = com_melnenix_obbetor_data_ObbetorDataModule

// Registers the data-layer singletons, each bound to the interface it implements.
private fun Module.dataDefinitions() {
  val localRepository1 = {
      it: Scope, it2: ParametersHolder -> createLocalRepository(it, it2) }

  single<ObbetorLocalRepositoryDefault>(definition = localRepository1) bind DeeplogLocalRepository::class

  val localDataSource1 = {
      it: Scope, it2: ParametersHolder -> createLocalDataSource(it, it2) }

  single<ObbetorLocalDataSourceDefault>(definition = localDataSource1) bind LogStore::class

  val remoteDataSource1 = {
      it: Scope, it2: ParametersHolder -> createRemoteDataSource(it, it2) }

  single<ObbetorRemoteDataSourceDefault>(definition = remoteDataSource1) bind YdevLogSender::class
}

/**
 * The repository is resolved through the bound interfaces, so rebinding LogStore or YdevLogSender
 * changes what it receives. If either is unbound, Koin throws when the repository is first
 * requested.
 */
private fun createLocalRepository(scope: Scope, holder: ParametersHolder):
		ObbetorLocalRepositoryDefault = ObbetorLocalRepositoryDefault(
  scope.get(LogStore::class),
  scope.get(YdevLogSender::class),
)

private fun createLocalDataSource(scope: Scope, holder: ParametersHolder):
		ObbetorLocalDataSourceDefault = ObbetorLocalDataSourceDefault(
  scope.get(com.melnenix.obbetor.data.local.ObbetorDatabase::class),
)

/**
 * Clock is an import alias for Ktor's HttpClient, so this asks the scope for the client.
 */
private fun createRemoteDataSource(scope: Scope, holder: ParametersHolder):
		ObbetorRemoteDataSourceDefault = ObbetorRemoteDataSourceDefault(
  scope.get(Clock::class),
)
