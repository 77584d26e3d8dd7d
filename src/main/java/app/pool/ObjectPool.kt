/*
 * Keeps up to maxSize released instances in a fixed array used as a stack, so acquire hands back
 * the most recently released one, or null when empty.
 */
package app.pool

class ObjectPool(maxSize: Int): Pool {
    private val pool: Array<Any?>
    private var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    private fun contains(instance: Any): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        // Identity check, not equals: releasing an object already held throws
        // IllegalStateException, while a full pool returns false.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val t = pool[--size]!!
            pool[size] = null
            return t
        }
        return null
    }
}
