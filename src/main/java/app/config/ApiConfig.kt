package app.config

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

data class ApiConfig(
    val endPoint: String,
    val apiKey: String,
    val token: String,
    @ApiConfigHolder.EnvironmentType val environment: Int
) {
    /**
     * Any empty string makes construction throw IllegalArgumentException. Whitespace-only values
     * still pass.
     */
    init {
        require(endPoint.isNotEmpty()) { "endPoint cannot be empty" }
        require(apiKey.isNotEmpty()) { "apiKey cannot be empty" }
        require(token.isNotEmpty()) { "apiSecret cannot be empty" }
    }

    /**
     * The host of the end point, e.g. "localhost" for "http://localhost:8080/"; the whole end
     * point when it is not a URL.
     */
    val host: String
        get() = endPoint.toHttpUrlOrNull()?.host ?: endPoint

    class ApiConfigHolder {

        /**
         * SOURCE retention drops the annotation at compile time, so environment is never checked
         * at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class EnvironmentType
    }
}
