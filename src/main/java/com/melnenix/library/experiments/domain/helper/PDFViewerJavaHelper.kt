/*
 * Runs the suspend lookup under runBlocking so plain callers get a Boolean; non-Boolean results
 * throw ClassCastException.
 */
package com.melnenix.library.experiments.domain.helper

import callbacks2.SuspendHandler
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single

@Single
class PDFViewerJavaHelper(private val getPDFViewerExperiment: SuspendHandler) {

    fun isEnabled(): Boolean = runBlocking { getPDFViewerExperiment.invoke() as Boolean }
}
