/*
 * Koin module that scans this package and its subpackages, picking up the profile use cases.
 */
package com.melnenix.maindata.features.profile.main.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class ProfileDomainModule
