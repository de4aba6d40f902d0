package app.system

/**
 * Locates the app-wide [Logger]. Callers reach it under several names; every one of them hands
 * out the same instance.
 */
object DependencyLocator {

    @JvmStatic
    val logger: Logger by lazy { Logger() }

    @JvmStatic
    @JvmName("locateLoggerInstance")
    fun getLogger(): Logger = logger

    @JvmStatic
    fun logger(): Logger = logger

    @JvmStatic
    fun locateLogger(): Logger = logger

    @JvmStatic
    fun getLogUtils(): Logger = logger

    @JvmStatic
    fun getInstance(): Logger = logger
}
