/*
 * Koin module that scans for annotated components and provides one shared HttpClient, built once
 * by the injected HttpClientFactory.
 */
package com.melnenix.core.data

import com.melnenix.core.data.networking.HttpClientFactory
import io.ktor.client.HttpClient
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@ComponentScan
@Module
class CoreDataModule {
    @Single
    fun provideHttpClient(
        httpClientFactory: HttpClientFactory
    ): HttpClient {
        return httpClientFactory.build()
    }
}
