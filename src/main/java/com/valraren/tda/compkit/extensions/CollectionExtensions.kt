package com.valraren.tda.compkit.extensions

fun <T> ArrayList<T>.addIfNotNull(nullableObject: T?) {
    nullableObject?.let { obj ->
        add(obj)
    }
}

fun <T> ArrayList<T>.addAllIfNotNull(nullableObject: Collection<T>?) {
    nullableObject?.let { obj ->
        addAll(obj)
    }
}

/**
 * Returns null only for a null receiver. On an empty list, removeAt(-1) throws.
 */
fun <T> ArrayList<T>?.removeLastOrNull() = this?.removeAt(lastIndex)

fun <T, K> MutableMap<T, K>.putAllIfNotNull(nullableObject: Map<T, K>?) {
    nullableObject?.let { obj ->
        putAll(obj)
    }
}

fun <T> Collection<T>?.hasMultipleElements(): Boolean = this?.size.orZero() > 1

fun <T>List<T>.tail() = drop(1)

val <T>List<T>.orNullIfEmptyList: List<T>? get() = this.takeUnless { it.isEmpty() }

val <T>Map<T, T>.orNullIfEmptyMap: Map<T, T>? get() = this.takeUnless { it.isEmpty() }

/**
 * Returns items up to and including the first match, so [1,2,3,4] with { it == 3 } gives [1,2,3].
 * With no match, it returns every item.
 */
inline fun <T> Iterable<T>.takeUntil(predicate: (T) -> Boolean): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        if (predicate(item))
            break
        list.add(item)
    }
    // find walks the iterable a second time, so the receiver must support repeated iteration.
    return this.find(predicate)?.let { list + it } ?: list
}

/**
 * Keeps the first item for each key, with this list winning over other; keys [a,b] and [b,c] give
 * a, this list's b, then c.
 */
inline fun <T, K> List<T>.unionBy(other: List<T>, selector: (T) -> K): List<T> {
    val set = hashSetOf<K>()
    val list = arrayListOf<T>()

    (this + other).forEach {
        if (set.add(selector(it))) {
            list.add(it)
        }
    }

    return list
}

fun IntArray?.orEmptyIntArray() = this ?: IntArray(0)

/**
 * Null for a null or empty map, else the map itself.
 */
fun <K, V> Map<K, V>?.orNullIfEmptyMap(): Map<K, V>? = takeUnless { it.isNullOrEmpty() }
