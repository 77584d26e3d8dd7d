/*
 * Koin module whose component scan registers this package's annotated classes, such as
 * ConfigRepositoryDefault.
 */
package com.melnenix.core.config.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
class ConfigDataModule
