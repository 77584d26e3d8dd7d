/*
 * Koin module that scans the my-cards domain package for its use cases.
 */
package com.melnenix.features.profile.mycards.domain

import org.koin.core.annotation.ComponentScan

@org.koin.core.annotation.Module
@ComponentScan
class MyCardsDomainModule
