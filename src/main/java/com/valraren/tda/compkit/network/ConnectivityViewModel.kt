/*
 * Holds one ConnectivityLiveData built from the application, so it survives configuration changes
 * along with the ViewModel.
 */
package com.valraren.tda.compkit.network

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ConnectivityViewModel(application: Application) : AndroidViewModel(application) {
    val connectivityLiveData = ConnectivityLiveData(application)
}
