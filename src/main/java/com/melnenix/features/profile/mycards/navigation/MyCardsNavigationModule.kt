/*
 * Koin module that component-scans this navigation package for annotated definitions such as
 * MyCardsScreens.
 */
package com.melnenix.features.profile.mycards.navigation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class MyCardsNavigationModule
