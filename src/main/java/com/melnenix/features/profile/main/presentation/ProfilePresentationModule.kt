/*
 * Koin module scanning this presentation package so its annotated classes get registered.
 */
package com.melnenix.features.profile.main.presentation

import org.koin.core.annotation.ComponentScan

@org.koin.core.annotation.Module
@ComponentScan
class ProfilePresentationModule
