package com.valraren.tda.components.search.common.utils.datepicker.utils

/**
 * LinkedHashMap that maintains insertion index for its keys.
 * Allows accessing keys/values with both an integer index and normal map access.
 * Useful when mixing index based access with put/clear map operations
 */
class IndexedLinkedHashMap<K, V> : LinkedHashMap<K, V>() {
    private var nextIndex = 0
    private val keysByIndex: MutableMap<Int, K> = mutableMapOf()
    private val indexByKey: MutableMap<K, Int> = mutableMapOf()

    override fun put(key: K, value: V): V? {
        // Every put takes a new index, even for a key already present. For put(a), put(b), put(a),
        // indexOf(a) is 2 while index 0 still maps to a.
        keysByIndex[nextIndex] = key
        indexByKey[key] = nextIndex++

        return super.put(key, value)
    }

    /**
     * Removal is refused so stored indices never go stale. Only clear resets them.
     */
    override fun remove(key: K): V {
        throw UnsupportedOperationException("IndexedLinkedHashMap is put/clear only")
    }

    /**
     * Get the index of the key
     * @param key - the key whose index should be found
     * @return the index of the key, or -1 if the key is not currently mapped
     */
    fun indexOf(key: K) = indexByKey[key] ?: -1

    /**
     * An index that was never assigned gives a null value.
     */
    fun valueAt(index: Int) = this[keysByIndex[index]]

    /**
     * Clears this map, resetting the internal state and index.
     */
    override fun clear() {
        super.clear()
        // Indices restart from 0 after clearing.
        nextIndex = 0
        keysByIndex.clear()
        indexByKey.clear()
    }
}
