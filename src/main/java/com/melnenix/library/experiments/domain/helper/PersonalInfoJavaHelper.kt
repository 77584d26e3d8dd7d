/*
 * Gives non-suspending callers a Boolean by blocking on the suspend lookup; each call repeats the
 * lookup.
 */
package com.melnenix.library.experiments.domain.helper

import callbacks2.SuspendProvider
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single

@Single
class PersonalInfoJavaHelper(private val getPersonalInfoExperiment: SuspendProvider) {

    fun isPersonalInfoEnabled(): Boolean = runBlocking { getPersonalInfoExperiment.invoke() as Boolean }
}
