/*
 * Creates ComplaintsUploadsViewModel instances for a saved-state owner, so each one receives a
 * SavedStateHandle restored through that owner's registry. The collaborators are held and passed
 * through as they are, while the owner and the default arguments go only to the superclass.
 */
package com.valraren.tda.components.complaints.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.WorkManager
import app.picker.FilePicker
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.mappers.ComplaintUploadUiMapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import k.k.d.camera.PhotoCapture

/**
 * defaultArgs seed the SavedStateHandle when there is no restored state for the key.
 */
internal class ComplaintUploadsViewModelFactory(
    private val routeFactory: RouteFactory,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val complaintUploadMapper: ComplaintUploadUiMapper,
    private val fileUtils: FilePicker,
    private val cameraUtils: PhotoCapture,
    private val workManager: WorkManager,
    private val analytics: ComplaintsAnalytics,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The cast holds because isAssignableFrom accepts any requested class the uploads view model
     * can stand in for. For example, a request for ViewModel itself also returns a
     * ComplaintsUploadsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T =
        if (modelClass.isAssignableFrom(ComplaintsUploadsViewModel::class.java)) {
            ComplaintsUploadsViewModel(
                routeFactory = routeFactory,
                schedulerProvider = schedulerProvider,
                stringProvider = stringProvider,
                complaintsUploadMapper = complaintUploadMapper,
                fileUtils = fileUtils,
                cameraUtils = cameraUtils,
                workManager = workManager,
                analytics = analytics,
                savedStateHandle = handle
            ) as T
        } else {
            // Requests for any unrelated view model class fail loudly here instead of returning a
            // wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
