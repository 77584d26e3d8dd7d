/*
 * Declares a Koin module that picks up the annotated presentation classes in this package and
 * below.
 */
package com.melnenix.features.bravoVio.presentation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class BravoVioPresentationModule
