/*
 * Registers a Koin module that builds a Room database stored in the file "experiments.db" and
 * exposes its config DAO as an unqualified singleton. The DAO definition resolves the database
 * through the same named qualifier, so both qualifier strings must stay identical.
 */
package app.experiments.di

import androidx.room.Room
import app.config3.AppConfigDao
import com.melnenix.library.experiments.data.local.ExperimentsDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object ExperimentsModule {

    val module = module {
        defineBeans(this)
    }

    private fun defineBeans(module: Module) {
        with(module) {
            // The qualifier is the only key for this database; any lookup without it will not
            // resolve this instance.
            single(named(name = "experimentsInfoDatabase")) {
                provideExperimentsDatabase(this)
            }

            single {
                provideExperimentsInfoDao(this)
            }
        }
    }

    private fun provideExperimentsDatabase(
        scope: Scope
    ): ExperimentsDatabase {
        return Room.databaseBuilder(
            scope.androidContext(),
            ExperimentsDatabase::class.java,
            "experiments.db"
        ).build()
    }

    private fun provideExperimentsInfoDao(scope: Scope): AppConfigDao {
        // Reuses the single database instance, so every holder of the DAO shares one Room
        // connection.
        return scope.get<ExperimentsDatabase>(named(name = "experimentsInfoDatabase"))
            .getConfigDao()
    }

}
