/*
 * Contract for handing out instances and taking them back for reuse.
 */
package app.pool

abstract interface Pool {
    abstract fun release(instance: Any): Boolean
    abstract fun acquire(): Any?
}
