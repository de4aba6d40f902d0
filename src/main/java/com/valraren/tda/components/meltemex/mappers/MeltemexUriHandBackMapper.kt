package com.valraren.tda.components.meltemex.mappers

import android.net.Uri
import com.valraren.tda.components.excursions.mappers.ExcursionUriHandBackMapper
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel

class MeltemexUriHandBackMapper : ExcursionUriHandBackMapper {

    override fun toHandbackModel(uri: Uri): BookedExcursionHandbackModel {
        // Each field is null when its query parameter is absent, except email, which falls
        // back to "". Query names differ from field names, e.g. "client_ref" fills
        // clientReference.
        return BookedExcursionHandbackModel(
            action = uri.getQueryParameter("action"),
            result = uri.getQueryParameter("result"),
            reference = uri.getQueryParameter("orderIdentifier"),
            clientReference = uri.getQueryParameter("client_ref"),
            experienceId = uri.getQueryParameter("experience_id"),
            experienceTitle = uri.getQueryParameter("experience_title"),
            experienceDate = uri.getQueryParameter("experience_date"),
            email = uri.getQueryParameter("email").orEmpty(),
            orderUUID = uri.getQueryParameter("orderUuid"),
            experienceProvider = uri.host
        )
    }
}
