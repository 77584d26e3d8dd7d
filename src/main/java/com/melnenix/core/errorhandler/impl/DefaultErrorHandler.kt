package com.melnenix.core.errorhandler.impl

import errorhandler.ErrorHandler
import errorhandler.ErrorEvent as TicketDetailView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.annotation.Single

@Single
class DefaultErrorHandler : ErrorHandler {

    /**
     * With replay = 0, errors emitted while no collector is subscribed are dropped, and late
     * subscribers never see earlier ones.
     */
    private val _observedError = MutableSharedFlow<TicketDetailView>(replay = 0)

    override suspend fun emit(msg: TicketDetailView) {
        _observedError.emit(msg)
    }

    fun observedErrors(): Flow<TicketDetailView> = _observedError.asSharedFlow()

}
