/*
 * Koin module that scans this domain package and its subpackages, which registers the four
 * use-case singletons.
 */
package com.melnenix.features.profile.personalInfo.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class InformationDomainModule
