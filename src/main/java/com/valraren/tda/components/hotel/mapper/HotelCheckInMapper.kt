/*
 * Builds the check-in overview screen: a translated description row followed by one row per guest.
 * Each guest row shows a completion status, text and icon, worked out from the saved field
 * entities whose paxId matches the guest id. The screen CTA gets a translated title and is enabled
 * only when every guest row is completed.
 */
package com.valraren.tda.components.hotel.mapper

import androidx.annotation.DrawableRes
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.components.hotel.entities.HotelCheckIn
import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInPaxUiModel
import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest

class HotelCheckInMapper(
    private val stringProvider: StringProvider
) {

    private fun Guest.fullName(): String {
        // When translation yields null, the raw salutation is used. A null or empty result leaves
        // the full name with no prefix.
        val salutationText = salutation?.let { stringProvider.getTranslation(it) } ?: salutation
        return if (!salutationText.isNullOrEmpty()) "$salutationText $fullName" else fullName
    }

    // A guest is completed only when it has saved fields and all of them are valid.
    private fun Guest.isCompleted(savedFields: List<HotelCheckInPaxSavedFieldEntity>): Boolean {
        val guestFields = savedFields.filter { it.paxId == id }
        return guestFields.isNotEmpty() && guestFields.all { it.isValid }
    }

    private fun HotelCheckIn.toPaxUiModels(
        savedFields: List<HotelCheckInPaxSavedFieldEntity>
    ): List<HotelCheckInPaxUiModel> {
        return guests.map { guest ->
            val isCompleted = guest.isCompleted(savedFields)
            HotelCheckInPaxUiModel(
                paxId = guest.id.orEmpty(),
                fullName = guest.fullName(),
                status = completionText(isCompleted),
                completed = isCompleted,
                iconResource = completionIcon(isCompleted)
            )
        }
    }

    @DrawableRes
    private fun completionIcon(isCompleted: Boolean) =
        if (isCompleted) {
            // Incomplete rows carry -1 instead of the tick drawable id.
            R.drawable.ic_tick_circle
        } else {
            -1
        }

    private fun completionText(isCompleted: Boolean) =
        stringProvider.getString(
            if (isCompleted) {
                R.string.hotel_checkin_completed
            } else {
                R.string.hotel_checkin_placeholder
            }
        )

    private fun List<BaseViewModel>.isGroupCompleted(): Boolean {
        // Only guest rows are checked, and the description row is ignored. With no guests, all
        // returns true, so the CTA is enabled.
        return filterIsInstance<HotelCheckInPaxUiModel>().all { it.completed }
    }

    private fun HotelCheckIn.buildPaxItems(
        savedFields: List<HotelCheckInPaxSavedFieldEntity>
    ): List<BaseViewModel> {
        // The description row always comes first, and a null description is translated as an empty
        // string.
        return listOf(
            TruncatedTextUIModel(
                truncateWhen = Int.MAX_VALUE,
                truncateTo = Int.MAX_VALUE,
                description = stringProvider.getTranslation(description.orEmpty())
            )
        ) + toPaxUiModels(savedFields)
    }

    fun toUiModel(
        hotelCheckIn: HotelCheckIn,
        savedFields: List<HotelCheckInPaxSavedFieldEntity>
    ): HotelCheckInUiModel {
        val items = hotelCheckIn.buildPaxItems(savedFields)
        // Only the CTA title is replaced, by its translation. A null title is translated as an
        // empty string.
        val globalCta = hotelCheckIn.cta.copy(
            title = stringProvider.getTranslation(hotelCheckIn.cta.title.orEmpty())
        )
        return HotelCheckInUiModel(
            title = stringProvider.getTranslation(hotelCheckIn.title),
            listModels = items,
            cta = globalCta,
            ctaEnabled = items.isGroupCompleted()
        )
    }

}
