/*
 * Hands out one shared DefaultDateHelper through three entry points that all read the same lazy
 * value.
 */
package app.util.date

import kotlin.jvm.JvmStatic

object DateUtilsHolder {
    /**
     * By default, lazy synchronizes its first read.
     */
    private val helperLazy = lazy { DefaultDateHelper }

    @JvmStatic
    fun getDefault(): DateHelper {
        return getHelper()
    }

    /** The same helper under the other names callers use. */
    @get:JvmName("defaultHelper")
    val default: DateHelper get() = getHelper()

    @JvmStatic
    fun getDateHelper(): DateHelper = getHelper()

    private fun getHelper(): DateHelper {
        return helperLazy.value
    }
}
