/*
 * Keeps an immutable map from CompositionLocal to ValueHolder in a hash trie. putValue returns a
 * new map that shares the trie structure, or the same map when nothing changed. The Builder
 * handles batched edits, and build returns the original map when the trie node is unchanged.
 */
package runtime.internal

import U0.e_2
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.read

/**
 * Persistent map from [CompositionLocal] to [ValueHolder] backed by a hash trie.
 */
internal class PersistentCompositionLocalHashMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : PersistentHashMap<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), PersistentCompositionLocalMap {

    /**
     * EMPTY wraps the library's shared empty trie with size 0, so new maps can start from it
     * without allocating.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentCompositionLocalHashMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>, 0
        )
    }

    override fun <T> get(key: CompositionLocal<T>): T = read(key)

    override fun putValue(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): PersistentCompositionLocalMap {
        // A null result from put means the trie did not change, so this same instance is returned.
        // Otherwise size is adjusted by sizeDelta, so replacing an existing key's value keeps the
        // count.
        val newNode = node.put(key.hashCode(), key, value, 0) ?: return this
        return PersistentCompositionLocalHashMap(newNode.node, size + newNode.sizeDelta)
    }

    override fun builder(): Builder = Builder(this)

    class Builder(
            private var owner: PersistentCompositionLocalHashMap
    ) : PersistentHashMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(owner), PersistentCompositionLocalMap.Builder {

        // Reuses the owner map when the trie node is unchanged.
        override fun build(): PersistentCompositionLocalHashMap {
            val result: PersistentCompositionLocalHashMap
            // If the trie node is identical by reference to the owner's node, no edit changed it,
            // and the owner is returned as is.
            if (node === owner.node) {
                result = owner
            } else {
                n(e_2())
                result = PersistentCompositionLocalHashMap(node, size)
            }
            // The owner is replaced with the result, so a later build with no further edits
            // returns this same instance.
            owner = result
            return result
        }
    }
}
