package com.valraren.tda.components.fileupload.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.complaints.FileUploadLocationResponse
import com.valraren.tda.components.fileupload.mappers.FileUploadMapper
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Repository to retrieve upload location for the file (url) and file key.
 * The API service provides the endpoints used for communication.
 * Mapper contains functions needed for data transformation.
 */
internal class FileUploadRepository(
	private val tdaApi: TravelApiService,
	private val fileUploadMapper: FileUploadMapper,
) {

	/**
	 * Extracts upload location for the file to be uploaded.
	 * Must be called before performing a Upload call.
	 * @param targetFeature Feature from which we want to upload the file (Complaints, GuideOnline etc.)
	 * @return Api response containing upload Uri for the File and File key to identify uploaded file
	 */
	fun fetchUploadLocation(targetFeature: String): Single<FileUploadLocationResponse> =
		tdaApi.getFileUploadLocation(
			fileUploadLocationRequest = fileUploadMapper.createLocationRequest(targetFeature = targetFeature),
		)

	/**
	 * Uploads file to the given url.
	 * @param uploadUrl Url to which we upload the file
	 * @param fileUri File content Uri that will be uploaded
	 * @param mimeType File mime type of file that will be uploaded
	 * @return [Completable] that completes when the upload is finished
	 */
	fun uploadFile(uploadUrl: String, fileUri: String, mimeType: String): Completable =
		tdaApi.uploadFile(
			uploadUrl = uploadUrl,
			file = fileUploadMapper.buildRequestBody(
				uri = fileUri,
				mimeType = mimeType,
			),
		)

	/**
	 * Fetches the upload location, uploads the file there and emits the key of the uploaded file.
	 */
	fun uploadFileForKey(
		targetFeature: String,
		uri: String,
		mimeType: String
	): Single<String> {
		// The file is read and sent only after the location call succeeds. Its uploadUri is the
		// target, and its key is emitted only after the upload completes. A failure in either step
		// errors the Single, and no key is emitted.
		return fetchUploadLocation(targetFeature)
			.flatMap { response ->
				uploadFile(
					uploadUrl = response.uploadUri,
					fileUri = uri,
					mimeType = mimeType
				).toSingle { response.key }
			}
	}

}
