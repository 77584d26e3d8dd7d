/*
 * Koin module whose component scan picks up annotated definitions under this package.
 */
package com.melnenix.core.metrics.wall.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class IxbeNoDomainModule
