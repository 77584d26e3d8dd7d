/*
 * Turns the suspend app-usage lookup into a blocking Boolean, stalling the calling thread until it
 * returns.
 */
package com.melnenix.library.experiments.domain.helper

import callbacks2.SuspendAction
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single

@Single
class AppUsageJavaHelper(private val getAppUsageExperiment: SuspendAction) {

    fun isAppUsageEnabled(): Boolean = runBlocking { getAppUsageExperiment.invoke() as Boolean }
}
