/*
 * Converts failures from Retrofit calls into NetworkErrorModel errors delivered as RxJava Single,
 * Completable or Observable errors. For an HttpException, the JSON error body is parsed and mapped
 * through the injected mapper. If there is no body, or parsing or mapping fails, the result is a
 * model holding only the status code and headers. Other exceptions map to fixed statuses: 504 for
 * socket timeouts, -1 for unknown host, connection and SSL failures, 204 for
 * NoSuchElementException, and -2 for anything else. The three wrapAs methods branch the same way.
 * Only the Single variant keeps the original throwable as cause in its last branch.
 */
package com.valraren.tda.data.network.utils

import app.system.Logger
import app.serialization.JsonUtils
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException
import javax.net.ssl.SSLException
import okhttp3.Headers
import retrofit2.HttpException
import com.valraren.network.models.response.common.error.NetworkErrorModel as NetworkErrorModelDto

class NetworkErrorWrapper(
    private val logUtils: Logger,
    private val networkErrorModelDtoMapper: NetworkErrorModelDtoMapper
) {

    /**
     * wraps Retrofit error
     */
    fun wrapRetrofitError(httpException: HttpException): NetworkErrorModel {
        // response() can be null, so headers, body and status code are all nullable here. A
        // missing status is replaced through orZero() before it reaches createErrorModel.
        val headers = httpException.response()?.headers()
        val body = httpException.response()?.errorBody()
        val statusCode = httpException.response()?.code()

        return if (body != null) {
            try {
                // Reading byteStream() consumes the error body, so it is parsed once. A null DTO
                // falls back to NetworkErrorModel.errorUnknown().
                val modelDto = JsonUtils.readValue(body.byteStream(), NetworkErrorModelDto::class.java, true)
                (modelDto?.let { networkErrorModelDtoMapper.mapNetworkErrorModel(it) }
                    ?: NetworkErrorModel.errorUnknown()
                    ).apply {
                        // Headers and the HttpException cause are set on whichever model results,
                        // mapped or unknown, so callers can still read response headers and the
                        // original failure.
                        this.headers = headers
                        initCause(httpException)
                    }
            } catch (exception: Exception) {
                // Any exception from parsing or mapping is logged and swallowed, and the
                // status-only model is returned in its place.
                logUtils.logError("NetworkErrorWrapper", exception)
                createErrorModel(statusCode.orZero(), headers, httpException)
            }
        } else {
            createErrorModel(statusCode.orZero(), headers, httpException)
        }
    }

    /**
     * wraps Retrofit error into Single error
     */
    fun <T> wrapAsSingle(throwable: Throwable): Single<T> {
        // Order of the branches decides the status. For example, a ConnectException matches the
        // third branch and yields Single.error with status -1. A plain IllegalStateException falls
        // through to else and yields status -2.
        return when (throwable) {
            is HttpException -> { // 4xx - 5xx
                Single.error(wrapRetrofitError(throwable))
            }
            is SocketTimeoutException -> { // seems that "response" is missing
                Single.error(
                    NetworkErrorModel(status = 504)
                )
            }
            is UnknownHostException, is ConnectException, is SSLException -> {
                Single.error(
                    NetworkErrorModel(status = -1)
                )
            }
            is NoSuchElementException -> { // code == 204
                Single.error(
                    NetworkErrorModel(status = 204)
                )
            }
            else -> {
                // This is the only fallback branch in the three wrappers that keeps the original
                // throwable as the cause.
                Single.error(
                    NetworkErrorModel(status = -2).initCause(throwable)
                )
            }
        }
    }

    /**
     * wraps Retrofit error into Completable error
     */
    fun wrapAsCompletable(throwable: Throwable): Completable {
        // Uses the same mapping as wrapAsSingle. The -2 branch here carries no cause.
        return when (throwable) {
            is HttpException -> { // 4xx - 5xx
                Completable.error(wrapRetrofitError(throwable))
            }
            is SocketTimeoutException -> { // seems that "response" is missing
                Completable.error(
                    NetworkErrorModel(status = 504)
                )
            }
            is UnknownHostException, is ConnectException, is SSLException -> {
                Completable.error(
                    NetworkErrorModel(status = -1)
                )
            }
            is NoSuchElementException -> { // code == 204
                Completable.error(
                    NetworkErrorModel(status = 204)
                )
            }
            else -> {
                Completable.error(
                    NetworkErrorModel(status = -2)
                )
            }
        }
    }

    /**
     * wraps Retrofit error into Observable error
     */
    fun <T> wrapAsObservable(throwable: Throwable): Observable<T> {
        // Uses the same mapping as wrapAsSingle for Observable streams. The -2 branch here carries
        // no cause.
        return when (throwable) {
            is HttpException -> { // 4xx - 5xx
                Observable.error(wrapRetrofitError(throwable))
            }
            is SocketTimeoutException -> { // seems that "response" is missing
                Observable.error(
                    NetworkErrorModel(status = 504)
                )
            }
            is UnknownHostException, is ConnectException, is SSLException -> {
                Observable.error(
                    NetworkErrorModel(status = -1)
                )
            }
            is NoSuchElementException -> { // code == 204
                Observable.error(
                    NetworkErrorModel(status = 204)
                )
            }
            else -> {
                Observable.error(
                    NetworkErrorModel(status = -2)
                )
            }
        }
    }

    /**
     * is used in [wrapRetrofitError] when there is no error body or it can't be parsed
     */
    private fun createErrorModel(
        statusCode: Int,
        headers: Headers?,
        httpException: HttpException
    ) = NetworkErrorModel(status = statusCode, headers = headers).apply {
        // Sets the cause so the original HttpException, with its response, stays reachable from
        // the returned model.
        initCause(httpException)
    }
}
