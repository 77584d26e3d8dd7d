/*
 * Sends the app's Logger calls to Timber. Each level method passes its message or throwable
 * through executeTimber, which applies the optional tag and then runs the matching Timber call on
 * Timber.Forest.
 */
package com.melnenix.core.common.logger

import app.logging3.Logger2 as Logger
import timber.log.Timber
import org.koin.core.annotation.Single

@Single
internal class TimberLogger : Logger {

    /**
     * The tag is set first because Timber applies it to the next log call on the same thread, and
     * a null tag leaves Timber's default tag in place.
     */
    private fun executeTimber(tag: String?, content: (Timber.Forest.() -> Unit)) {
        with(Timber.Forest) {
            tag?.let {
                tag(it)
            }
            content.invoke(this)
        }
    }
    override fun debug(tag: String?, msg: String) {
        executeTimber(tag) {
            d(msg)
        }
    }

    override fun info(tag: String?, msg: String) {
        executeTimber(tag) {
            i(msg)
        }
    }

    override fun warn(tag: String?, msg: String) {
        executeTimber(tag) {
            w(msg)
        }
    }

    override fun warn(tag: String?, e: Throwable?) {
        executeTimber(tag) {
            w(e)
        }
    }

    override fun error(tag: String?, msg: String?, e: Throwable?) {
        executeTimber(tag) {
            // Inside the lambda, e as the call is Forest's error method and e as the argument is
            // the Throwable parameter, and either argument may be null.
            e(e, msg)
        }
    }
}
