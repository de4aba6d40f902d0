package app.system

import android.content.Context

/** Short-named connectivity checks on [SystemUtilsImpl]. */
object v {
    @JvmStatic
    fun b(): v = this

    /** True when a network is connected. */
    fun r(context: Context): Boolean = SystemUtilsImpl.isNetworkConnected(context)

    /** True when a network is connected. */
    fun n(context: Context): Boolean = SystemUtilsImpl.isNetworkConnected(context)
}
