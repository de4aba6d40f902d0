package com.valraren.tda.components.fileupload.mappers

import app.picker.FilePicker
import com.valraren.network.models.request.complaints.FileUploadLocationRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class FileUploadMapper(
	private val fileUtils: FilePicker,
) {

	/**
	 * Transforms Target Feature source into [FileUploadLocationRequest].
	 * @param targetFeature Target Feature source
	 * @return Request object with data needed to retrieve File Upload URL
	 */
	fun createLocationRequest(targetFeature: String) = FileUploadLocationRequest(
		targetFeature = targetFeature,
	)

	/**
	 * Reads file from content Uri and transforms it into bytes.
	 * Bytes are used by [RequestBody] to upload a file.
	 * @param uri File content Uri
	 * @param mimeType Mime type of the given file
	 * @return Request body object with data needed to upload a file
	 */
	fun buildRequestBody(uri: String, mimeType: String): RequestBody {
		// The whole file is read into memory before the body is built.
		val fileData = fileUtils.readBytes(uri = uri)
		// An unparseable mime type gives a null content type instead of throwing; offset 0 and the
		// full size send every byte.
		return fileData.toRequestBody(
			contentType = mimeType.toMediaTypeOrNull(),
			offset = 0,
			byteCount = fileData.size,
		)
	}

}
