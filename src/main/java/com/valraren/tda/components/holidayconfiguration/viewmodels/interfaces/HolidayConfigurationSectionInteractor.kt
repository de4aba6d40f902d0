/*
 * Declares what a holiday configuration section needs: load a package's configuration as a Single
 * for a selected id and an optional element id, submit posted data for a package and code as a
 * Completable, and reset.
 */
package com.valraren.tda.components.holidayconfiguration.viewmodels.interfaces

import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationDataModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import io.reactivex.Completable
import io.reactivex.Single

interface HolidayConfigurationSectionInteractor {
    fun submitConfiguration(
        packageId: String, code: String, postData: HolidayConfigurationSectionViewModel.HolidayConfigurationPostData): Completable
    fun loadConfiguration(selectedId: String, elementId: String?): Single<HolidayConfigurationDataModel>
    fun reset()
}
