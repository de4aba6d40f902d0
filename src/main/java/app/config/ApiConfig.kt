package app.config

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class ApiConfig(
    val endPoint: String,
    val apiKey: String,
    val apiSecret: String,
    @ApiConfigHolder.EnvironmentType val environment: Int
) {
    /**
     * Any empty string makes construction throw IllegalArgumentException. Whitespace-only values
     * still pass.
     */
    init {
        require(endPoint.isNotEmpty()) { "endPoint cannot be empty" }
        require(apiKey.isNotEmpty()) { "apiKey cannot be empty" }
        require(apiSecret.isNotEmpty()) { "apiSecret cannot be empty" }
    }

    class ApiConfigHolder {

        /**
         * SOURCE retention drops the annotation at compile time, so environment is never checked
         * at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class EnvironmentType
    }
}
