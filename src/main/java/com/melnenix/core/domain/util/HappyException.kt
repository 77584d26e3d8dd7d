package com.melnenix.core.domain.util

import result.ErrorMessage

/**
 * Every property is fixed to null, so each instance carries no message, cause or key.
 */
class HappyException : Exception(), ErrorMessage {
    override val message: String? = null
    override val cause: Throwable? = null

    override val key: String? = null
}
