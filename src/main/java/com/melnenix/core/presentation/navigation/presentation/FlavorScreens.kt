/*
 * Holds no state or behaviour and is registered as a Koin singleton.
 */
package com.melnenix.core.presentation.navigation.presentation

import org.koin.core.annotation.Single

@Single
class FlavorScreens
