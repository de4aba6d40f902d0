package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Where to upload a file (a presigned URL) and the key the uploaded file is then known by.
 */
data class FileUploadLocationResponse(
    @JsonProperty("uploadUri") val uploadUri: String = "",
    @JsonProperty("key") val key: String = ""
)
