/*
 * Koin module scanning this package and subpackages for annotated definitions.
 */
package com.melnenix.features.profile.main.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class ProfileDataModule
