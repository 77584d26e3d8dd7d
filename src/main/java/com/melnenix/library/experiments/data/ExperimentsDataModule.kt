/*
 * Empty Koin module that component-scans its own package for annotated definitions.
 */
package com.melnenix.library.experiments.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
class ExperimentsDataModule
