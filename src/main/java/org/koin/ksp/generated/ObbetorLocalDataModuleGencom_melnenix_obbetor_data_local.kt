package org.koin.ksp.generated

import com.melnenix.obbetor.data.local.ObbetorDatabase
import com.melnenix.obbetor.data.local.ObbetorLocalDataModule
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every read creates both a new Module and a new ObbetorLocalDataModule instance.
 */
public val com_melnenix_obbetor_data_local_ObbetorLocalDataModule: Module
    get() = module {
    localDataDefinitions() }

internal val ObbetorLocalDataModule.module: Module
    get() = com_melnenix_obbetor_data_local_ObbetorLocalDataModule

// The database singleton is built by a fresh module instance created for each module build.
private fun Module.localDataDefinitions() {
  // Captured by the definition lambda, so the database is created from this instance when first
  // requested.
  val localDataModule = ObbetorLocalDataModule()
  val database1 = { it: Scope,
      it2: ParametersHolder -> createDatabase(localDataModule, it, it2) }

  // Binding to the same type it is registered as adds no extra lookup key.
  single<ObbetorDatabase>(definition = database1) bind ObbetorDatabase::class
}

/**
 * Requires an android.content.Context definition, normally supplied by the application's Koin
 * setup.
 */
private fun createDatabase(
  localDataModule: ObbetorLocalDataModule,
  scope: Scope,
  holder: ParametersHolder,
): ObbetorDatabase = localDataModule.provideRoomDatabase(
  scope.get(android.content.Context::class),
)
