/*
 * Builds the check-in card for a flight as an Optional view model, choosing by market. For the
 * Norway group, the cyrovia status picks a check-in status card, a seat-selection card or a
 * boarding-pass card, with texts and links taken from the first rich call to action. Elsewhere,
 * the open check-in window picks the status card, and the United Kingdom group can fall back to
 * seat selection. Counts and state come from CheckInManager, while the cyrovia entry, its statuses
 * and its times come from FlightManager.
 */
package com.valraren.tda.components.flight.mapper

import androidx.core.util.Pair
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.flightcheckin.FlightCheckInStatus
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.manager.CheckInManager
import com.valraren.tda.components.flight.manager.FlightManager
import com.valraren.tda.components.flight.viewmodels.BoardingPassViewModel
import com.valraren.tda.components.flight.viewmodels.FlightCheckInState
import com.valraren.tda.components.flight.viewmodels.FlightCheckInStatusModel
import com.valraren.tda.components.flight.viewmodels.SelectSeatModel
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.MarketResolver

class CheckInMapper(
    private val stringProvider: StringProvider,
    private val marketResolver: MarketResolver,
    private val checkInManager: CheckInManager,
    private val flightManager: FlightManager,
) {

    /**
     * The Norway group ignores hasOnlineCheckIn; the other markets use it only for the
     * seat-selection fallback.
     */
    fun getCheckInOptional(hasOnlineCheckIn: Boolean): Optional<BaseViewModel> {
        return if (marketResolver.isNorwayGroup()) {
            createNewCheckInOptional()
        } else {
            createOnlineCheckInOptional(hasOnlineCheckIn)
        }
    }

    /**
     * Counts are set on the builder only when a status exists, while the checked-passengers label
     * always gets both numbers through intOrZero, each pair putting one count against a bracketed
     * placeholder key.
     */
    fun getStatusModel(): FlightCheckInStatusModel {
        val checkInStatus = checkInManager.getCheckInStatus()
        val builder = FlightCheckInStatusModel.Builder()
        if (checkInStatus != null) {
            builder.setRequiredCheckedInCount(checkInStatus.requiredCheckInCount)
            builder.setCheckedInCount(checkInStatus.checkInCount)
        }
        builder.setUrl(getCtaUrl())
            .setCheckInState(getCheckInState(checkInStatus))
            .setPrimaryButtonStyle(true)
            .setCheckinLabel(stringProvider.getString(R.string.flights_check_in_now_cta))
            .setManageMyFlightLabel(stringProvider.getString(R.string.core_manage_my_flight_label))
            .setCoreFlightCheckinLabel(stringProvider.getString(R.string.core_flight_check_in_label))
            .setHolidaySummaryFlightPaxCheckedLabel(
                stringProvider.getStringWithPairs(R.string.holiday_summary_flight_pax_checked,
                    Pair<String, String>("\\[checked\\]", checkInStatus?.checkInCount.intOrZero().toString()),
                    Pair<String, String>("\\[total\\]", checkInStatus?.requiredCheckInCount.intOrZero().toString()))
            )
        return builder.build()
    }

    fun getCheckInStatusModel(): FlightCheckInStatusModel = getStatusModel()

    /**
     * The Norway group is always OPEN without consulting CheckInManager; other markets pass
     * isCheckInOpen as the open flag, which CheckInManager uses only when status display is
     * switched off.
     */
    private fun getCheckInState(checkInStatus: FlightCheckInStatus?) =
        if (marketResolver.isNorwayGroup()) {
            FlightCheckInState.OPEN
        } else {
            checkInManager.getCheckInState(checkInStatus, flightManager.isCheckInOpen())
        }

    /**
     * A cyrovia entry holds one status string, so at most one branch matches. AVAILABLE gives the
     * status card, CLOSED or STATUS_NOT_SEATED gives the seat card, ALREADY_CHECKED_IN gives the
     * boarding pass, and a missing entry or any other status gives empty.
     */
    fun createNewCheckInOptional(): Optional<BaseViewModel> {
        return when {
            flightManager.isAvailable() -> Optional(getCheckInStatusModel())
            flightManager.isClosedOrNotSeated() -> Optional(buildSelectSeatModel())
            flightManager.isAlreadyCheckedIn() -> Optional(buildAlreadyCheckedInModel())
            else -> Optional.empty()
        }
    }

    /**
     * An open window wins over the seat fallback, and hasUrl runs before hasOnlineCheckIn is
     * checked, so its validator is called even when the flag is false.
     */
    fun createOnlineCheckInOptional(hasOnlineCheckIn: Boolean): Optional<BaseViewModel> {
        return when {
            flightManager.isCheckInOpen() -> Optional(getCheckInStatusModel())
            marketResolver.isUnitedKingdomGroup() &&
                    flightManager.hasUrl() &&
                    hasOnlineCheckIn -> Optional(buildSelectSeatModel())
            else -> Optional.empty()
        }
    }

    /**
     * orEmpty covers both branches. In the Norway branch, a first CTA section that is not a
     * RichCallToAction gives an empty URL, with no fallback to the cyrovia url. Outside that
     * branch, including Norway with ALREADY_CHECKED_IN or no status, the cyrovia url is used.
     */
    private fun getCtaUrl(): String {
        return if (marketResolver.isNorwayGroup() &&
            (flightManager.isAvailable() || flightManager.isClosedOrNotSeated())
        ) {
            (flightManager.getCyrovia()?.ctaSections?.firstOrNull() as? RichCallToAction)
                ?.action?.target
        } else {
            flightManager.getCyrovia()?.url
        }.orEmpty()
    }

    /**
     * Only the first CTA section is read, and its layout title is passed as a translation key; a
     * missing CTA passes an empty key and leaves the URL empty.
     */
    private fun buildAlreadyCheckedInModel(): BaseViewModel {
        val richCallToAction = flightManager.getCyrovia()?.ctaSections?.firstOrNull() as? RichCallToAction
        val layout = richCallToAction?.layout
        val url = richCallToAction?.action?.target
        return BoardingPassViewModel(
            isPrimaryButtonStyle = true,
            boardingPassLabel = stringProvider.getTranslation(layout?.title.orEmpty()),
            completedText = stringProvider.getString(R.string.action_label_completed),
            url = url.orEmpty(),
        )
    }

    /**
     * On the United Kingdom path, reached only when hasUrl held, getCtaUrl returns the non-empty
     * cyrovia url. Norway takes title and subtitle from the first CTA layout as translation keys,
     * while other markets use fixed string resources.
     */
    private fun buildSelectSeatModel(): BaseViewModel {
        val richCallToAction = flightManager.getCyrovia()?.ctaSections?.firstOrNull() as? RichCallToAction
        val layout = richCallToAction?.layout
        return SelectSeatModel(
            url = getCtaUrl(),
            label = if (marketResolver.isNorwayGroup()) {
                stringProvider.getTranslation(layout?.title.orEmpty())
            } else {
                stringProvider.getString(R.string.flight_details_sys_cta)
            },
            description = if (marketResolver.isNorwayGroup()) {
                stringProvider.getTranslation(layout?.subtitle.orEmpty())
            } else {
                stringProvider.getString(R.string.flight_details_sys_copy)
            }
        )
    }
}
