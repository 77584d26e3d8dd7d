/*
 * Koin annotation module that component-scans this package and its subpackages.
 */
package com.melnenix.obbetor.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class ObbetorDataModule
