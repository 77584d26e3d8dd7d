package com.melnenix.core.domain.util

/**
 * The app's HappyException under this package's name. Every property is fixed to null, so each
 * instance carries no message, cause or key.
 */
class HappyException : com.valtevel.woworker.utils.exceptions.HappyException() {
    override val message: String? = null
    override val cause: Throwable? = null

    val key: String? = null
}
