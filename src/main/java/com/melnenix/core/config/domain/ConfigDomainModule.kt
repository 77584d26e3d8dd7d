/*
 * Koin module scanning this package and its subpackages for annotated components to register.
 */
package com.melnenix.core.config.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class ConfigDomainModule
