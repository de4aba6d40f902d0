/*
 * Builds the display list for one passenger's boarding pass: a QR code model followed by the
 * passenger model, or an empty list with a fallback flag set. createViewModels looks up the aztec
 * image data and the Google Pay URL in the passes whose id equals passengerId, decodes the image
 * through the injected BitmapDecoder, and takes its labels from StringProvider. isFallbackUsed
 * only reports what an earlier createViewModels call did, so call it afterwards.
 */
package com.valraren.tda.components.boardingpass.mappers

import com.valraren.network.models.response.boardingpass.FlightBoardingPass
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.viewmodels.PassengerUIModel
import com.valraren.tda.components.boardingpass.viewmodels.QrCodeUIModel
import com.valraren.tda.core.resources.StringProvider

class BoardingPassMapper(
    val passes: List<FlightBoardingPass>,
    val passengerId: String,
    val passengerViewModel: BaseViewModel?,
    val stringProvider: StringProvider,
    val bitmapDecoder: BitmapDecoder,
) {

    /**
     * Set only on the empty path and never reset, so once true it stays true for this instance.
     */
    private var fallbackUsed = false

    /**
     * Creates list of view models for one passenger
     */
    fun createViewModels(): List<BaseViewModel> {
        val items = mutableListOf<BaseViewModel>()

        // A null passengerViewModel, or one of another type, also leads to the empty result.
        if (passes.isNotEmpty() && passengerViewModel is PassengerUIModel) {

            // Searches the content of every pass with a matching id and takes the first aztec
            // entry, whatever its contentType; the type check ignores case.
            val aztecData = passes
                .filter { it.id == passengerId }
                .flatMap { it.content }
                .firstOrNull {
                    it.type.equals(QR_CODE_TYPE, true)
                }?.data

            // Unlike the aztec lookup, only the first pass with a matching id is searched, and the
            // entry needs both the googlepay type and the url content type.
            val googlePayUrl = passes
                .firstOrNull { it.id == passengerId }
                ?.content
                ?.firstOrNull {
                    it.type.equals(GOOGLE_PAY_TYPE, true) &&
                            it.contentType.equals(URL_CONTENT_TYPE, true)
                }
                ?.data

            val openBoardingPassCtaLabel = stringProvider.getString(
                R.string.mobile_boarding_pass_add_button
            )
            val outOfScopeDisclaimer = stringProvider.getString(
                R.string.mbp_detail_outscope_disclaimer
            )

            // The QR model is added even when no aztec data was found, so its bitmap may be null.
            items.add(
                QrCodeUIModel(
                    bitmapDecoder.decodeImage(aztecData),
                    googlePayUrl,
                    openBoardingPassCtaLabel,
                    outOfScopeDisclaimer,
                )
            )

            // The QR code comes first and the passenger model second.
            items.add(passengerViewModel)

        } else {
            fallbackUsed = true

        }

        return items
    }

    fun isFallbackUsed(): Boolean = fallbackUsed

    companion object {
        private const val QR_CODE_TYPE = "aztec"
        private const val GOOGLE_PAY_TYPE = "googlepay"
        private const val URL_CONTENT_TYPE = "url"
    }

}
