package ixbeno

import androidx.room.Room
import com.melnenix.core.metrics.wall.data.local.IxbeNoDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The local store of wall metrics (visits and group timestamps) and its two DAOs.
 */
object IxbeNoKoinModule {
    @JvmStatic
    fun module(): Module = module {
        single {
            Room.databaseBuilder(androidContext(), IxbeNoDatabase::class.java, "ixbeno.db").build()
        }
        single { get<IxbeNoDatabase>().getGroupTimestampDao() }
        single { get<IxbeNoDatabase>().getWallMetricDao() }
    }
}
