/*
 * Koin module that component-scans this package for annotated data definitions.
 */
package com.melnenix.bravoVio.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
class BravoVioDataModule
