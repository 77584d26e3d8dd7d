/*
 * Koin module that scans this data package so that DefaultInformationRepository gets registered.
 */
package com.melnenix.features.profile.personalInfo.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class InformationDataModule
