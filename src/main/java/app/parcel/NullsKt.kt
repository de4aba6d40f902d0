package app.parcel

/**
 * Returns the receiver unless it is null, otherwise nit.
 */
fun <T> T?.firstNonNull(nit: T): T {
    return this ?: nit
}

/**
 * Returns first unless it is null, otherwise second.
 */
@JvmName("firstNonNullOf")
fun <T> firstNonNull(first: T?, second: T): T {
    return first ?: second
}
