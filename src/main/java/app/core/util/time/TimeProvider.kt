package app.core.util.time

/**
 * The current time in epoch milliseconds, behind a class so that time can be given in tests.
 * Callers read it under several names.
 */
open class TimeProvider {

    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun now(): Long = currentTimeMillis()
}
