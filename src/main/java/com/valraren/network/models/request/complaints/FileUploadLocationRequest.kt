/*
 * Holds only the target feature string sent in this request.
 */
package com.valraren.network.models.request.complaints

data class FileUploadLocationRequest(
    val targetFeature: String
)
