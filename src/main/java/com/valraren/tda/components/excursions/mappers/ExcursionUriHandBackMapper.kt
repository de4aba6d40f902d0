/*
 * Contract for turning a hand-back URI into a booked excursion hand-back model.
 */
package com.valraren.tda.components.excursions.mappers

import android.net.Uri
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel

interface ExcursionUriHandBackMapper {

    fun toHandbackModel(uri: Uri): BookedExcursionHandbackModel
}
