/*
 * Returns the value when it is non-null, otherwise throws the supplied exception.
 */
package app.system

fun <T : Any> requireNonNullOrThrow(value: T?, defaultException: Throwable): T {
    return if(value != null) value else throw defaultException
}
