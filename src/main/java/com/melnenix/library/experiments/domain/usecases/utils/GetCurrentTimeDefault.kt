/*
 * Supplies wall-clock time in epoch milliseconds; it is not monotonic, so differences can be
 * negative.
 */
package com.melnenix.library.experiments.domain.usecases.utils

import org.koin.core.annotation.Single
import utils.GetCurrentTime

@Single
class GetCurrentTimeDefault() : GetCurrentTime {
    override suspend operator fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
