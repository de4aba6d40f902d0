/*
 * Turns a failed re-authentication HTTP response into a Single that never emits a
 * ReAuthenticationResult. The error body is parsed into the app's error model. A 403 with code 620
 * and error details first updates the booking status through the repository, then fails with that
 * parsed error. Every other case fails with FailedAuthentication carrying the HTTP status code.
 */
package com.valraren.tda.data.auth

import app.serialization.JsonUtils
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import com.valraren.network.models.response.common.error.NetworkErrorModel as ErrorModel

class ReAuthErrorHandler<T>(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val jacksonModule: JsonUtils,
    private val networkErrorModelDtoMapper: NetworkErrorModelDtoMapper
) {

    fun handleResponseError(response: Response<T>): Single<ReAuthenticationResult> {
        // A missing or unreadable body makes parseErrorBody return null, which falls through to
        // the run block.
        parseErrorBody(response.errorBody())?.let {
            return if (isReAuthRequired(it)) {
                reAuthenticateWithBooking(it)
            } else {
                Single.error(FailedAuthentication(response.code()))
            }
        } ?: kotlin.run {
            return Single.error(FailedAuthentication(response.code()))
        }
    }

    // Only a 403 with error code 620 that carries error details is handled through the booking.
    private fun isReAuthRequired(networkErrorModel: NetworkErrorModel?): Boolean {
        return networkErrorModel?.status == 403 &&
            networkErrorModel.code == 620 &&
            networkErrorModel.errorDetails != null
    }

    private fun parseErrorBody(responseBody: ResponseBody?): NetworkErrorModel? {
        // A null readValue result and an IOException while reading both yield null, the same as
        // having no body.
        return responseBody?.let {
            try {
                jacksonModule.readValue<ErrorModel>(
                    it.byteStream(),
                    ErrorModel::class.java,
                    true
                )?.let { errorModel ->
                    networkErrorModelDtoMapper.mapNetworkErrorModel(errorModel)
                }
            } catch (ignore: IOException) {
                null
            }
        }
    }

    // Updates the booking, then still fails with the original network error.
    private fun reAuthenticateWithBooking(networkError: NetworkErrorModel):
        Single<ReAuthenticationResult> {
        return bookingDetailsRepository.updateBookingStatus(
            networkError,
            networkError.errorDetails?.bookingRef.orEmpty()
        ).flatMap {
            // The repository's emitted value is ignored; if updateBookingStatus itself fails, that
            // error propagates instead of the parsed one.
            Single.error<ReAuthenticationResult>(networkError)
        }
    }
}
