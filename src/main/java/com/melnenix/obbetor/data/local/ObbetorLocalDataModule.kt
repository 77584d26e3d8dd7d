/*
 * Koin module that supplies one ObbetorDatabase, built by Room from the injected Context under a
 * fixed file name, and scans this package for other components.
 */
package com.melnenix.obbetor.data.local

import android.content.Context
import androidx.room.Room
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
@ComponentScan
internal class ObbetorLocalDataModule {

    @Single
    fun provideRoomDatabase(context: Context): ObbetorDatabase {
        return Room.databaseBuilder(
            context,
            ObbetorDatabase::class.java,
            OBBETOR_DATABASE_NAME
        ).build()
    }

    companion object {
        private const val OBBETOR_DATABASE_NAME = "obbetor.db"
    }
}
