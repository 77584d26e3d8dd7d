/*
 * Koin module that component-scans this navigation package for annotated definitions.
 */
package com.melnenix.features.profile.main.navigation

import org.koin.core.annotation.ComponentScan

@org.koin.core.annotation.Module
@ComponentScan
class ProfileNavigationModule
