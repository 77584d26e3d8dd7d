/*
 * Koin module whose component scan registers annotated classes under this package.
 */
package com.melnenix.core.metrics.wall.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class IxbeNoDataModule {
}
