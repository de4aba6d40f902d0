package app.parcel

/**
 * Returns the receiver unless it is null, otherwise nit.
 */
fun <T> T?.firstNonNull(nit: T): T {
    return this ?: nit
}
