/*
 * Runs a file upload as a background job. It reads the target feature, file Uri and mime type from
 * the job's input data, and shows an ongoing notification by switching to foreground. It then has
 * the repository fetch an upload location, upload the file bytes there, and return the file key,
 * which becomes the job's output data. A missing target feature or Uri throws before any upload
 * starts.
 */
package com.valraren.tda.components.fileupload.workers

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valraren.tda.R
import com.valraren.tda.components.fileupload.FileUploadModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.NotificationUtils
import io.reactivex.Single

internal class FileUploadWorker(
	context: Context,
	params: WorkerParameters,
) : RxWorker(context, params) {

	// Dependencies are looked up from their modules on first use

	private val repository by lazy {
		FileUploadModule.provideRepository()
	}

	private val contextProvider by lazy {
		ContextProviderModule.provideContext()
	}

	private val stringProvider by lazy {
		ResourcesModule.provideStringProvider()
	}

	override fun createWork(): Single<Result> {
		val targetFeature = inputData.getString(KEY_TARGET_FEATURE)
			?: throw IllegalArgumentException("Target Feature must not be null")

		val fileUri = inputData.getString(KEY_FILE_URI)
			?: throw IllegalArgumentException("File Uri must not be null")

		// An absent mime type is passed on as an empty string rather than failing the job.
		val mimeType = inputData.getString(KEY_FILE_MIME_TYPE) ?: ""

		// Requested before the upload chain is built; the returned future is not awaited, so the
		// upload does not wait for the notification.
		setForegroundAsync(createForegroundInfo())

		return repository
			.uploadFileForKey(
				targetFeature = targetFeature,
				uri = fileUri,
				mimeType = mimeType
			)
			.map {
				// Wraps the key emitted by uploadFileForKey under KEY_FILE_UPLOAD_KEY; an error
				// from the fetch or the upload instead arrives as an error of the returned Single.
				Result.success(
					workDataOf(KEY_FILE_UPLOAD_KEY to it)
				)
			}
	}

	/**
	 * Notification id 777 and the channel strings are fixed, so every instance of this worker uses
	 * the same notification id.
	 */
	private fun createForegroundInfo() = ForegroundInfo(
		777,
		NotificationUtils.buildOngoingNotification(
			context = contextProvider.context,
			channelID = "file_upload_notification_channel_id",
			channelName = "file_upload_notification_channel_name",
			title = stringProvider.getString(R.string.complaint_uploads_notification_text),
		)
	)

	/**
	 * Callers must put the first three keys in the input data (mime type may be absent); the last
	 * key is read from the output.
	 */
	companion object {
		const val KEY_TARGET_FEATURE = "KEY_TARGET_FEATURE"
		const val KEY_FILE_URI = "KEY_FILE_URI"
		const val KEY_FILE_MIME_TYPE = "KEY_FILE_MIME_TYPE"
		const val KEY_FILE_UPLOAD_KEY = "KEY_FILE_UPLOAD_KEY"
	}

}
