/*
 * Declares a Koin module that scans this package and its subpackages for annotated components.
 */
package com.melnenix.features.bravoVio.navigation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class BravoVioNavigationModule
