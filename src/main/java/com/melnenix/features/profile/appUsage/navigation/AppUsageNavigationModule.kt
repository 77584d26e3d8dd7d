/*
 * Koin module that scans this package and its subpackages for annotated definitions.
 */
package com.melnenix.features.profile.appUsage.navigation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class AppUsageNavigationModule
