/*
 * Koin module that registers the annotated components of this domain package.
 */
package com.melnenix.core.database.preferences.domain

import org.koin.core.annotation.ComponentScan

@org.koin.core.annotation.Module
@ComponentScan
class PreferencesDomainModule
