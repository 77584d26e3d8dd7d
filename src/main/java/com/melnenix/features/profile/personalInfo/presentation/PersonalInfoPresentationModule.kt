/*
 * Koin module that component-scans this presentation package for annotated definitions.
 */
package com.melnenix.features.profile.personalInfo.presentation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
class PersonalInfoPresentationModule
