package app.system

object SystemUtilsProvider {

    /**
     * Resolved on first access; every later call returns the same SystemUtilsImpl object.
     */
    private val systemUtilsLazy: Lazy<SystemUtils> = lazy {
        SystemUtilsImpl
    }

    @JvmStatic
    fun getSystemUtils(): SystemUtils {
        return getImplementation()
    }

    /* The same object under the other names callers use. */
    @get:JvmName("systemUtils")
    val systemUtils: SystemUtils
        get() = getImplementation()

    fun getImplementation(): SystemUtils {
        return systemUtilsLazy.value
    }
}
