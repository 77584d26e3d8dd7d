/*
 * Koin module whose component scan registers the annotated domain classes in this package.
 */
package com.melnenix.features.bravoVio.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class BravoVioDomainModule
