package org.koin.ksp.generated


import files.FileUtils

import io.ktor.client.HttpClient
import android.content.Context
import com.melnenix.core.data.CoreDataModule
import com.melnenix.core.data.internalFiles.DefaultFileUtils
import com.melnenix.core.data.internalFiles.InternalFiles
import com.melnenix.core.data.networking.HttpClientFactory
import domain.AppTermsRepository
import domain.GetClientTokenUseCase
import domain.GetCurrentClientUseCase
import domain.GetCurrentVersionUseCase
import domain.GetDynamicHostUseCase
import domain.GetSessionIdUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each read of this getter builds a fresh Module and a fresh CoreDataModule instance.
 */
public val com_melnenix_core_data_CoreDataModule: Module
  get() = module {
    val module = CoreDataModule()
    // The client is built once from the factory below. Later changes to host, token or session are
    // seen only through whatever the factory captures at that moment.
    this@module.single { 
        module.provideHttpClient(this@single.get<HttpClientFactory>()) 
    } bind(HttpClient::class)
    this@module.single { 
        DefaultFileUtils(this@single.get<Context>()) 
    } bind(FileUtils::class)
    this@module.single { 
        InternalFiles(this@single.get<Context>())  
    }
    // All six use cases and the repository come from other modules. If any of them is missing, the
    // failure shows up when the client is first requested, not when the module is loaded.
    this@module.single { 
        HttpClientFactory(this@single.get<GetCurrentClientUseCase>(),
                this@single.get<GetClientTokenUseCase>(),
                this@single.get<GetSessionIdUseCase>(),
                this@single.get<AppTermsRepository>(),
                this@single.get<GetCurrentVersionUseCase>(),
                this@single.get<GetDynamicHostUseCase>()) 
    }
}

public val CoreDataModule.module: Module
  get() = com_melnenix_core_data_CoreDataModule
