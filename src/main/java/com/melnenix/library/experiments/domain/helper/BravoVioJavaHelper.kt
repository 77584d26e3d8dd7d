/*
 * Blocks the calling thread on the suspend lookup and casts its result to Boolean, throwing
 * otherwise.
 */
package com.melnenix.library.experiments.domain.helper

import callbacks2.SuspendCallback
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single

@Single
class BravoVioJavaHelper(
    private val getBravoVioExperiment: SuspendCallback,
) {

    fun isEnabled(): Boolean = runBlocking { getBravoVioExperiment.invoke() as Boolean }
}
