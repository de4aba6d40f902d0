/*
 * Manages the attachments step of a complaint: files come from the camera or a file picker, are
 * filtered and shown in a list, and each one is uploaded through its own WorkManager request. The
 * file list, the stored error messages and a map from work request ID to file model all live in
 * the SavedStateHandle. buildScreenState rewrites the list and errors every time it runs, so every
 * method reads its state back from there. Screen state reaches the UI through one MediatorLiveData
 * that merges two feeds: direct posts after local edits, and a rebuild on every status change of
 * the tagged work. One-off requests such as opening a picker, showing a spinner or showing an
 * error go through a separate event stream.
 */
package com.valraren.tda.components.complaints.viewmodels

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.util.Pair
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.picker.FileData
import app.picker.FilePicker
import k.k.d.camera.PhotoCapture
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintUploadImageUiModel
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsUploadsItemsState
import com.valraren.tda.components.complaints.data.ComplaintsUploadsScreenState
import com.valraren.tda.components.complaints.mappers.ComplaintUploadUiMapper
import com.valraren.tda.components.fileupload.data.TargetFeatureTypes
import com.valraren.tda.components.fileupload.workers.FileUploadWorker
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import io.reactivex.Single
import java.io.IOException
import java.util.UUID

/**
 * The events emitted here drive the flow: onOptionSelected emits Gallery, Documents or
 * CameraRequestPermission, and openCamera emits CameraStartActivity. The matching result callbacks
 * then filter the chosen files and start their uploads.
 */
internal class ComplaintsUploadsViewModel(
    private val routeFactory: RouteFactory,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val complaintsUploadMapper: ComplaintUploadUiMapper,
    private val fileUtils: FilePicker,
    private val cameraUtils: PhotoCapture,
    private val workManager: WorkManager,
    private val analytics: ComplaintsAnalytics,
    private val savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    private companion object {

        /**
         * Upper bound on files kept at once. enforceFileCountLimit trims new picks to fit, and
         * buildScreenState switches to the Full state when the list size equals it.
         */
        private const val MAX_FILE_COUNT = 10

        /**
         * A file is rejected only when its size, measured after any image resize, is strictly
         * greater than this. A file of exactly this many bytes is kept.
         */
        private const val MAX_FILE_SIZE_IN_BYTES = 7_864_320L

        /**
         * Every upload request gets this tag, so one tag query observes them all and
         * cancelAllUploads can stop them together.
         */
        private const val WORK_TAG_NAME = "file_upload_work_tag"
    }

    /**
     * Receives states built after local changes such as picking, removing or retrying. postValue
     * is used, so it can be fed from any thread.
     */
    private val screenStateSource =
        MutableLiveData<ComplaintsUploadsScreenState>()


    /**
     * Rebuilds the screen state whenever the status of any tagged work changes. As a
     * Transformations.map, it only runs while screenState is observed.
     */
    private val workScreenState = Transformations.map(
        workManager.getWorkInfosByTagLiveData(WORK_TAG_NAME),
        ::updateFilesFromWorkers,
    )

    /**
     * Whichever source emits last wins. Null emissions are ignored, so neither source can blank
     * the screen.
     */
    private val screenState = MediatorLiveData<ComplaintsUploadsScreenState>().also {
        it.addSource(screenStateSource) { state -> if (state != null) it.value = state }
        it.addSource(workScreenState) { state -> if (state != null) it.value = state }
    }

    /**
     * Carries one-off UI requests: which picker to open, the camera intent, loading on or off, and
     * error text.
     */
    private val itemsStateEvent = SingleLiveEvent<ComplaintsUploadsItemsState>()

    init {
        // Restores the list and errors kept in saved state, so the screen shows them again after
        // the view model is recreated.
        postScreenState(getSavedFiles(), getSavedErrors())
    }

    fun getItemsEvent(): SingleLiveEvent<ComplaintsUploadsItemsState> = itemsStateEvent

    fun getScreenState(): MediatorLiveData<ComplaintsUploadsScreenState> = screenState

    /**
     * With no files, only the max-files hint is returned. Otherwise a second line is appended with
     * the count filled into the [x] marker, so 3 files give the hint plus a line carrying 3.
     */
    private fun getAttachedFilesLabel(number: Int): String = if (number == 0) {
        stringProvider.getString(R.string.complaints_upload_button_max_files)
    } else {
        stringProvider.getString(R.string.complaints_upload_button_max_files) + System.lineSeparator() +
            stringProvider.getStringWithPairs(
                R.string.complaints_upload_number_attached_files,
                Pair("\\[x\\]", number.toString()),
            )
    }

    private fun getMaxFilesWarning(): String = stringProvider.getString(R.string.complaints_upload_warning_max_files)

    fun getPickerOptions() = complaintsUploadMapper.buildUploadOptions(
        isCameraAvailable = cameraUtils.isCameraAvailable(),
    )

    /**
     * Returns null when no option was chosen or the result is not RESULT_OK, and Unit otherwise.
     * An option other than the three handled ones emits nothing. Each handled option emits its
     * event and logs its source as an upload intent.
     */
    fun onOptionSelected(resultCode: Int, option: BottomSheetOption?): Unit? =
        option?.let {
            when (resultCode) {
                Activity.RESULT_OK -> when (it) {
                    BottomSheetOption.GALLERY -> {
                        itemsStateEvent.value = ComplaintsUploadsItemsState.Gallery
                        analytics.trackUploadIntent("gallery")
                    }

                    BottomSheetOption.CAMERA -> {
                        itemsStateEvent.value = ComplaintsUploadsItemsState.CameraRequestPermission
                        analytics.trackUploadIntent("camera")
                    }

                    BottomSheetOption.DOCUMENTS -> {
                        itemsStateEvent.value = ComplaintsUploadsItemsState.Documents
                        analytics.trackUploadIntent("document")
                    }

                    else -> Unit
                }

                else -> null
            }
        }

    /**
     * Creates the destination URI for the photo inside a Single, then emits a capture intent that
     * writes into that URI. Any failure while creating the URI is shown as the storage error.
     */
    fun openCamera() {
        Single.fromCallable(cameraUtils::createImageUri)
            .scheduleSingleOn(schedulerProvider)
            .subscribe(
                { destinationUri ->
                    itemsStateEvent.value = ComplaintsUploadsItemsState.CameraStartActivity(
                        cameraUtils.createCaptureIntent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri),
                    )
                },
                { reportStorageLimitError() },
            )
            .addToDisposables()
    }

    /**
     * On RESULT_OK, the captured photo goes through the same processNewFiles checks as picked
     * files, and whatever survives is uploaded. One file is logged straight away, before the
     * asynchronous work finishes. On any other result, the reserved photo URI is discarded.
     */
    fun onCameraResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            Single.fromCallable {
                processNewFiles(
                    listOf(cameraUtils.getPhotoDetails()),
                    false,
                )
            }
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { setLoading(true) }
                .doFinally { setLoading(false) }
                .subscribe(
                    ::uploadFiles,
                    { reportStorageLimitError() },
                )
                .addToDisposables()
            analytics.trackFileUpload(numberOfFiles = 1)
        } else {
            cameraUtils.discardPhotoUri()
        }
    }

    /**
     * Parsing runs inside the callable together with the filtering. The parser also reports
     * whether an image was over its size limit, which processNewFiles turns into the storage
     * error. Results other than RESULT_OK are ignored.
     */
    fun onFilePickerResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            Single.fromCallable {
                val (newFiles, hasImageSizeLimitError) = fileUtils.parseResult(intent)
                // The count logged here is taken before duplicates and limits remove anything.
                analytics.trackFileUpload(newFiles.size)
                processNewFiles(newFiles, hasImageSizeLimitError)
            }
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { setLoading(true) }
                .doFinally { setLoading(false) }
                .subscribe(
                    ::uploadFiles,
                    { reportStorageLimitError() },
                )
                .addToDisposables()
        }
    }

    /**
     * Uses postValue because processNewFiles calls this from inside a Single callable. Setting the
     * value directly is only allowed on the main thread.
     */
    private fun reportStorageLimitError() {
        itemsStateEvent.postValue(
            ComplaintsUploadsItemsState.Error(
                stringProvider.getString(
                    R.string.complaints_upload_file_picker_error,
                ),
            ),
        )
        analytics.trackFileError("storage_limit")
    }

    /**
     * The extras are copied with the keys and names the mapper collects from the files currently
     * saved.
     */
    fun openComplaintForm(reservationCode: String?, extras: ComplaintsFragmentExtras) {
        routeFactory.launchComplaintForm(
            reservationCode,
            extras.copy(
                filesKeys = complaintsUploadMapper.collectFileKeys(getSavedFiles()),
                filesNames = complaintsUploadMapper.collectFileNames(getSavedFiles()),
            ),
        )
    }

    /**
     * A pick is dropped when any saved file has the same URI. Duplicates within one pick are not
     * compared to each other.
     */
    private fun removeAlreadyAdded(newFiles: MutableList<FileData>) {
        newFiles.removeAll { newFile ->
            getSavedFiles().any { it.uri == newFile.uri }
        }
    }

    /**
     * position indexes the saved list, and an index outside it throws. Any upload work for a file
     * with the same URI is cancelled and removed from the map, the temp copy of a resized image is
     * released, and the shorter list is posted. Posting without errors clears the stored messages,
     * but the failed-upload text returns if an ERROR file remains.
     */
    @Synchronized
    fun removeFile(position: Int) {
        getSavedFiles().toMutableList().let { files ->
            val itemToRemove = files[position]
            getUploadWorkIdMap().forEach { workId ->
                if (workId.value.uri == itemToRemove.uri) {
                    workManager.cancelWorkById(workId.key)
                    // The map is read again from saved state on each match, so several matches are
                    // all removed instead of overwriting one another.
                    savedStateHandle[Keys.UPLOAD_WORK_ID_MAP] =
                        getUploadWorkIdMap()
                            .toMutableMap()
                            .apply { remove(workId.key) }
                }
            }
            deleteTempFile(itemToRemove)
            files.remove(itemToRemove)
            analytics.deleteFile()
            postScreenState(files)
        }
    }

    /**
     * Only types in IMAGE_MIME_TYPES (case-insensitive) are resized. An entry is replaced only
     * when a new URI comes back and is marked resized, so its temp copy can be released later.
     */
    private fun normalizeFileUris(newFiles: MutableList<FileData>) {
        // Files are matched by MIME type only; all others keep their original URI.
        val resizableHits = newFiles.filter { fileData ->
            FilePicker.IMAGE_MIME_TYPES.any { it.equals(fileData.mimeType, true) }
        }
        resizableHits.forEach { fileData ->
            try {
                fileUtils.createTempResizedImageFile(fileData.uri, fileData.size).let { (resizedUri, newSize) ->
                    if (resizedUri != fileData.uri) {
                        // indexOf finds the original entry by equality; it is still unchanged
                        // because the filter took it from this list.
                        newFiles[newFiles.indexOf(fileData)] = fileData.copy(
                            size = newSize,
                            uri = resizedUri,
                            isResizedImage = true,
                        )
                    }
                }
            } catch (e: IOException) {
                // The original file is kept when resizing fails
            }
        }
    }

    /**
     * Marks the file LOADING before enqueueing, so the list shows progress at once. With
     * isFromRetry, the stored errors are cleared and a retry is logged. The map keeps the model as
     * passed in, before the LOADING change, under the request ID. It is written before enqueue so
     * the worker's first status can be matched to its file.
     */
    fun uploadFile(file: BaseComplaintsUploadUiModel, isFromRetry: Boolean = false) {
        updateFileStatus(
            file.uri,
            BaseComplaintsUploadUiModel.UploadFileStatus.LOADING,
            null,
            isFromRetry,
        )

        // These keys, and the KEY_FILE_UPLOAD_KEY output read in updateFilesFromWorkers, are the
        // data exchanged with FileUploadWorker.
        val inputData = workDataOf(
            "KEY_TARGET_FEATURE" to TargetFeatureTypes.COMPLAINTS.value,
            "KEY_FILE_URI" to file.uri.toString(),
            "KEY_FILE_MIME_TYPE" to file.mimeType,
        )

        val uploadWorkRequest =
            OneTimeWorkRequestBuilder<FileUploadWorker>()
                .setInputData(inputData)
                .addTag(WORK_TAG_NAME)
                .build()

        savedStateHandle[Keys.UPLOAD_WORK_ID_MAP] =
            getUploadWorkIdMap().toMutableMap().apply { put(uploadWorkRequest.id, file) }
        workManager.enqueue(uploadWorkRequest)
    }

    /**
     * Uses the default isFromRetry of false, so errors gathered while filtering stay visible.
     */
    private fun uploadFiles(files: List<BaseComplaintsUploadUiModel>) =
        files.forEach(::uploadFile)

    private fun setLoading(isLoading: Boolean) {
        itemsStateEvent.value = ComplaintsUploadsItemsState.LoadingContent(isLoading)
    }

    fun trackCancel() = analytics.complaintAttachments()

    /**
     * Finds the entry by URI; when none matches, the list is posted unchanged. A retry clears
     * errors by passing null; otherwise the saved errors are kept.
     */
    @Synchronized
    private fun updateFileStatus(
        uri: Uri,
        status: BaseComplaintsUploadUiModel.UploadFileStatus,
        uploadFileKey: String? = null,
        isFromRetry: Boolean = false,
    ) {
        val files = getSavedFiles().toMutableList()
        val indexToUpdate =
            getSavedFiles().indexOfFirst { it.uri == uri }
        if (indexToUpdate != -1) {
            files[indexToUpdate] =
                files[indexToUpdate]
                    .withFileStatus(status, uploadFileKey)
        }
        val errors = if (isFromRetry) {
            analytics.retryUpload()
            null
        } else {
            getSavedErrors()
        }
        postScreenState(files, errors)
    }

    @Synchronized
    fun updateFilesFromWorkers(listOfWorkInfo: List<WorkInfo>): ComplaintsUploadsScreenState {
        val files = getSavedFiles().toMutableList()
        listOfWorkInfo.forEach { upload ->
            getUploadWorkIdMap()[upload.id]?.let { item ->
                val newFileState = when (upload.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        savedStateHandle[Keys.UPLOAD_WORK_ID_MAP] =
                            getUploadWorkIdMap()
                                .toMutableMap()
                                .apply { remove(upload.id) }
                        val fileKey = upload.outputData.getString("KEY_FILE_UPLOAD_KEY")
                            .also {
                                // Compares against the status stored when the request was
                                // enqueued, not against the current list entry.
                                if (item.fileStatus !=
                                    BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS
                                ) {
                                    analytics.trackFileError(
                                        "successful",
                                    )
                                }
                            }
                        item.withFileStatus(
                            BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS,
                            fileKey,
                        )
                    }
                    WorkInfo.State.FAILED -> {
                        savedStateHandle[Keys.UPLOAD_WORK_ID_MAP] =
                            getUploadWorkIdMap()
                                .toMutableMap()
                                .apply { remove(upload.id) }
                        if (item.fileStatus !=
                            BaseComplaintsUploadUiModel.UploadFileStatus.ERROR
                        ) {
                            analytics.trackFileError(
                                "failed_upload",
                            )
                        }
                        item.withFileStatus(BaseComplaintsUploadUiModel.UploadFileStatus.ERROR)
                    }
                    else -> null
                }

                // The list entry with the same URI is replaced by the stored model carrying its
                // new status. If the file was removed meanwhile, nothing is replaced.
                newFileState?.let {
                    getSavedFiles().indexOfFirst { file -> file.uri == it.uri }
                        .takeIf { index -> index != -1 }?.let { index ->
                            files[index] = it
                        }
                }
            }
        }
        val errors = getSavedErrors()
        return buildScreenState(files, errors)
    }

    /**
     * Builds the state synchronously, which also writes saved state, then posts it. Errors default
     * to null, which clears the stored messages.
     */
    private fun postScreenState(files: List<BaseComplaintsUploadUiModel>, errors: List<String>? = null) =
        screenStateSource.postValue(buildScreenState(files, errors))

    /**
     * Example: 8 saved and 5 new files give an excess of 3. The last 3 new files are dropped, each
     * has its temp copy released and its own analytics event, and one quota message is added.
     */
    private fun enforceFileCountLimit(newFiles: MutableList<FileData>, errorMessages: MutableList<String>) {
        val fileLimitExcess = getSavedFiles().size + newFiles.size - MAX_FILE_COUNT

        if (fileLimitExcess > 0) {
            errorMessages.add(
                stringProvider.getString(
                    R.string.complaints_document_picking_quota,
                ),
            )

            val overflowFiles = newFiles.takeLast(fileLimitExcess)
            overflowFiles.forEach {
                deleteTempFile(it)
                analytics.trackFileError("number_of_files")
            }

            newFiles.removeAll(overflowFiles)
        }
    }

    /**
     * Each oversized file is released, dropped and logged. One quota message is added per batch;
     * it is the same text the count limit uses, so hitting both limits adds it twice.
     */
    private fun enforceFileSizeLimit(newFiles: MutableList<FileData>, errorMessages: MutableList<String>) {
        val excessFiles = newFiles.filter { it.size > MAX_FILE_SIZE_IN_BYTES }
        if (excessFiles.isNotEmpty()) {
            excessFiles.forEach { tooLargeFile ->
                deleteTempFile(tooLargeFile)
                newFiles.remove(tooLargeFile)
                analytics.trackFileError("file_size")
            }
            errorMessages.add(
                stringProvider.getString(
                    R.string.complaints_document_picking_quota,
                ),
            )
        }
    }

    /**
     * Order matters: duplicates go first so they are not resized or counted, resizing comes before
     * the size check so a shrunk image can pass, and the count limit runs last so rejected large
     * files take no slots. Returns only the new models, which the caller uploads.
     */
    @Synchronized
    private fun processNewFiles(
        newFiles: List<FileData>,
        hasImageSizeLimitError: Boolean,
    ): List<BaseComplaintsUploadUiModel> {
        val oldFiles = getSavedFiles().toMutableList()
        val modifiableNewFiles = newFiles.toMutableList()
        val errorMessages = mutableListOf<String>()

        if (hasImageSizeLimitError) reportStorageLimitError()
        removeAlreadyAdded(modifiableNewFiles)
        normalizeFileUris(modifiableNewFiles)
        enforceFileSizeLimit(modifiableNewFiles, errorMessages)
        enforceFileCountLimit(modifiableNewFiles, errorMessages)
        // mergeFiles adds the new models to oldFiles before also runs, so the posted list already
        // contains them along with the collected errors.
        return mergeFiles(oldFiles, modifiableNewFiles).also {
            postScreenState(oldFiles, errorMessages)
        }
    }

    /**
     * Accepts either type because it is called with picked FileData and with list models. Anything
     * else, or a file not marked resized, is left alone.
     */
    fun deleteTempFile(file: Any) {
        if (file is FileData && file.isResizedImage) {
            fileUtils.releaseUri(file.uri)
        }

        if (file is ComplaintUploadImageUiModel && file.isResizedImage) {
            fileUtils.releaseUri(file.uri)
        }
    }

    private fun mergeFiles(
        oldFiles: MutableList<BaseComplaintsUploadUiModel>,
        newFiles: List<FileData>,
    ): List<BaseComplaintsUploadUiModel> =
        complaintsUploadMapper.toUploadUiModels(newFiles).also {
            // Inserted at index 0, so the newest picks appear first: old [A, B] plus new [C]
            // becomes [C, A, B].
            oldFiles.addAll(0, it)
        }

    /**
     * Cancels every tagged upload and logs one deletion per saved file. Saved files and the work
     * map are not changed here.
     */
    fun cancelAllUploads() {
        workManager.cancelAllWorkByTag(WORK_TAG_NAME)
        repeat(getSavedFiles().size) { analytics.deleteFile() }
    }

    /**
     * Returns an empty map when nothing is saved yet.
     */
    fun getUploadWorkIdMap() =
        savedStateHandle.get<Map<UUID, BaseComplaintsUploadUiModel>>(Keys.UPLOAD_WORK_ID_MAP).orEmpty()

    private fun getSavedFiles(): List<BaseComplaintsUploadUiModel> =
        savedStateHandle.get<List<BaseComplaintsUploadUiModel>>(Keys.SAVED_FILES).orEmpty()

    private fun getSavedErrors(): List<String> =
        savedStateHandle.get<List<String>>(Keys.SAVED_ERRORS).orEmpty()

    /**
     * Saves the files and the errors passed in, not the combined list, so the failed-upload text
     * is added fresh on each build instead of piling up. The text is null when no errors were
     * given and no file is in ERROR. btnEnabled requires every file to be SUCCESS, which also
     * holds for an empty list. Exactly MAX_FILE_COUNT files gives Full with the warning; any other
     * count gives Available with the count label.
     */
    private fun buildScreenState(
        files: List<BaseComplaintsUploadUiModel>,
        errors: List<String>?,
    ): ComplaintsUploadsScreenState {
        val allErrors = if (files.any {
                it.fileStatus == BaseComplaintsUploadUiModel.UploadFileStatus.ERROR
            }
        ) {
            errors.orEmpty() + stringProvider.getString(
                R.string.complaints_upload_documents_failed,
            )
        } else {
            errors
        }
        val errorMessages = allErrors
            ?.filterNotNull()
            ?.joinToString(System.lineSeparator())

        val btnEnabled =
            files.all {
                it.fileStatus == BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS
            }

        with(savedStateHandle) {
            set(Keys.SAVED_FILES, files)
            set(Keys.SAVED_ERRORS, errors)
        }

        return if (files.size != MAX_FILE_COUNT)
            ComplaintsUploadsScreenState.Available(
                getAttachedFilesLabel(files.size),
                files,
                errorMessages,
                btnEnabled,
            )
        else
            ComplaintsUploadsScreenState.Full(
                getMaxFilesWarning(),
                files,
                errorMessages,
                btnEnabled,
            )
    }

    /**
     * Keys under which the list, the errors and the work map are kept in the SavedStateHandle.
     */
    private object Keys {

        const val SAVED_FILES = "saved_files"

        const val SAVED_ERRORS = "saved_errors"

        const val UPLOAD_WORK_ID_MAP = "upload_work_id_map"
    }

}
