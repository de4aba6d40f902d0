package com.valraren.tda.components.meltemex.mappers

import android.net.Uri
import com.valraren.tda.components.excursions.mappers.ExcursionUriHandBackMapper
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel

class MeltemexUriHandBackMapper : ExcursionUriHandBackMapper {

    override fun toHandbackModel(uri: Uri): BookedExcursionHandbackModel {
        // Each field is null when its query parameter is absent, except contactEmail, which falls
        // back to "". Query names differ from field names, e.g. "client_ref" fills
        // customReference.
        return BookedExcursionHandbackModel(
            action = uri.getQueryParameter("action"),
            result = uri.getQueryParameter("result"),
            orderId = uri.getQueryParameter("orderIdentifier"),
            customReference = uri.getQueryParameter("client_ref"),
            id = uri.getQueryParameter("experience_id"),
            name = uri.getQueryParameter("experience_title"),
            date = uri.getQueryParameter("experience_date"),
            contactEmail = uri.getQueryParameter("email").orEmpty(),
            orderUuid = uri.getQueryParameter("orderUuid"),
            hostName = uri.host
        )
    }
}
