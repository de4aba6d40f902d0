/*
 * States the upload UI reacts to: start the camera with an intent, request camera permission, open
 * the gallery or documents, toggle loading, or show an error message.
 */
package com.valraren.tda.components.complaints.data

import android.content.Intent

sealed class ComplaintsUploadsItemsState {

    data class CameraStartActivity(val intent: Intent) : ComplaintsUploadsItemsState()

    object CameraRequestPermission : ComplaintsUploadsItemsState()

    object Gallery : ComplaintsUploadsItemsState()

    object Documents : ComplaintsUploadsItemsState()

    data class LoadingContent(val isLoading: Boolean) : ComplaintsUploadsItemsState()

    data class Error(val message: String) : ComplaintsUploadsItemsState()
}
