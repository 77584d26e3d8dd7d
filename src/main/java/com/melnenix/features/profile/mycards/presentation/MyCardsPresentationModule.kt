/*
 * Koin module that scans this presentation package, which registers the singleton MyCardsScreen.
 */
package com.melnenix.features.profile.mycards.presentation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class MyCardsPresentationModule
