/*
 * Koin module that component-scans this navigation package for annotated definitions.
 */
package com.melnenix.features.profile.personalInfo.navigation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
class UserInfoNavigationModule
