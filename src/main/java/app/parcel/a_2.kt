package app.parcel

/** Short-named "or default". */
object a_2 {
    /** value, or default when value is null. */
    @JvmStatic
    fun <T> a(value: T?, default: T): T = value ?: default
}
