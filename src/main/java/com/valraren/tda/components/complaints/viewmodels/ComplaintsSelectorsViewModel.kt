/*
 * Drives the screen where a complaint issue is built by choosing an area, then a category, then a
 * subcategory. The field list lives in one LiveData that is filled by loadSelectors the first time
 * fieldModelsLiveData is read, with loading, display and error states published separately. Each
 * dropdown choice cuts the list back at the chosen level and asks the mapper to append the next
 * level. Submitting validates the fields, then either replaces the issue being edited or appends a
 * new one, and routes to the summary. Back presses either show a confirmation popup or return
 * straight to the summary.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.takeUntil
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsPopUpScreenState
import com.valraren.tda.components.complaints.interactors.ComplaintsInteractor
import com.valraren.tda.components.complaints.mappers.ComplaintsSelectorsMapper
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.fields.extensions.validateAll
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.validate.InputField
import com.valraren.tda.core.routes.factory.RouteFactory

/**
 * In extras, an editPosition of -1 means a new issue is being added; any other value indexes the
 * issue being edited in extras.issues.
 */
class ComplaintsSelectorsViewModel internal constructor(
    private val reservationCode: String?,
    private var extras: ComplaintsFragmentExtras,
    private val interactor: ComplaintsInteractor,
    private val mapper: ComplaintsSelectorsMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val analytics: ComplaintsAnalytics,
) : DisposableViewModel() {
    private val popUpScreenState = SingleLiveEvent<ComplaintsPopUpScreenState>()
    private val transientState = MutableLiveData<TransientUIState>()
    private val fieldModels = MutableLiveData<List<BaseFieldUIModel>>()

    // Selectors are fetched on first access of the field models
    private val lazyFieldModels = lazy {
        loadSelectors()
        fieldModels
    }
    val popUpScreenUIState: LiveData<ComplaintsPopUpScreenState>
        get() = popUpScreenState
    /**
     * Reading this property is what starts the first load, through lazyFieldModels.
     */
    val fieldModelsLiveData: LiveData<List<BaseFieldUIModel>>
        get() = lazyFieldModels.value
    val transientUIState: LiveData<TransientUIState>
        get() = transientState

    /**
     * Only the AREA, CATEGORY and SUBCATEGORY dropdown keys change the fields; any other key is
     * ignored.
     */
    fun onDropDownItemSelected(
        model: DropDownFieldUIModel,
        dropDownFieldItemUIModel: DropDownFieldItemUIModel
    ) = when (model.key) {
        "AREA" -> selectArea(dropDownFieldItemUIModel.key)
        "CATEGORY" -> selectCategory(dropDownFieldItemUIModel.key)
        "SUBCATEGORY" -> selectSubcategory(dropDownFieldItemUIModel.key)
        else -> Unit
    }

    /**
     * The back press always reports itself as handled (true). Because of short-circuiting,
     * hasUnsavedChanges is only evaluated in edit mode, where editPosition is a valid index.
     * isEditMode and hasUnsavedChanges read the constructor extras, while the popup choice and the
     * reset use the extras passed in.
     */
    fun handleBackPress(extras: ComplaintsFragmentExtras, currentList: List<BaseFieldUIModel>) =
        if (!isEditMode() || hasUnsavedChanges(currentList)) {
            popUpScreenState.value = when {
                // Coming from the summary, confirming drops the edit and returns there; otherwise,
                // confirming leaves the flow for contact-us.
                extras.isFromSummary -> ComplaintsPopUpScreenState(
                    title = R.string.complaints_selectors_exit_warning_title,
                    message = R.string.complaints_selectors_exit_warning_message,
                    positiveClickAction = { resetIssueSelection(extras) }
                )
                else -> ComplaintsPopUpScreenState(
                    title = R.string.complaints_selectors_alert_previous_page_title,
                    message = R.string.complaints_selectors_alert_previous_page_message,
                    positiveClickAction = { navigateBack() }
                )
            }
            true
        } else {
            // In edit mode with no changes, the screen returns to the summary without a popup and
            // clears the edit position.
            resetIssueSelection(extras)
            true
        }

    fun submitSelection(
        extras: ComplaintsFragmentExtras,
        currentList: List<BaseFieldUIModel>,
    ) {
        if (currentList.validateAll()) {
            val complaintIssue = mapper.createComplaintIssue(currentList)
            // Editing replaces the issue in place. For example, issues [A, B] with editPosition 1
            // become [A, new] with editPosition -1. Adding appends instead, so [A, B] becomes [A,
            // B, new].
            val mutatedExtras = if (isEditMode()) {
                extras.copy(
                    issues = extras.issues.toMutableList()
                        .apply { set(index = extras.editPosition, element = complaintIssue) },
                    editPosition = -1,
                )
            } else {
                extras.copy(issues = extras.issues + complaintIssue)
            }
            // A missing reason is tracked as an empty string.
            analytics.trackSaveIssue(
                area = complaintIssue.areaKey,
                category = complaintIssue.categoryKey,
                subcategory = complaintIssue.subcategory,
                reason = complaintIssue.reason.orEmpty()
            )
            routeFactory.launchComplaintSummary(
                reservationCode,
                mutatedExtras,
            )
        } else {
            // When validation fails, the view is scrolled to the first invalid input, and then the
            // list passed in is republished to observers.
            showFirstInvalidField(currentList)
            setFieldModels(currentList)
        }
    }

    fun trackFieldChange(value: String) {
        analytics.trackComplaintPush(
            value
        )
    }

    fun trackApplyClick() {
        analytics.complaintExit()
    }

    fun trackCloseClick() {
        analytics.complaintDetails()
    }

    private fun showFirstInvalidField(fields: List<BaseFieldUIModel>) {
        // Only InputField entries that report invalid input count. With [dropdown, invalid input],
        // the index is 1. When no such entry exists, the index is -1 and no state is emitted.
        val errorIndex = fields.indexOfFirst { it is InputField && !it.isInputValid }
        if (errorIndex >= 0) {
            setTransientState(
                TransientUIState.ErrorUIState(ErrorState.ScrollToErrorAtPosition(errorIndex))
            )
        }
    }

    private fun isEditMode(): Boolean =
        extras.editPosition != -1

    /**
     * Requires edit mode. It compares the stored issue with one rebuilt from the current fields,
     * using equality.
     */
    private fun hasUnsavedChanges(fields: List<BaseFieldUIModel>): Boolean =
        extras.issues[extras.editPosition] != mapper.createComplaintIssue(fields)

    /**
     * On subscribe, this shows the loading state. On success, it shows the display state and then
     * publishes the fields. On failure, it shows a full-screen network error with retry. The
     * method is public, so every call fetches again and replaces the whole field list.
     */
    fun loadSelectors() =
        interactor.fetchAreas().map { mapper.buildFieldsWithExtras(it, extras) }.scheduleSingleOn(
            scheduler = schedulerProvider
        ).doOnSubscribe { setTransientState(TransientUIState.LoadingUIState(true)) }.subscribe(
            { areaFields ->
                setTransientState(TransientUIState.DisplayDataUIState)
                setFieldModels(areaFields)
            },
            { throwable -> setTransientState(TransientUIState.ErrorUIState(ErrorState.FullScreenNetworkErrorWithRetry(throwable.networkErrorOrDefault()))) }
        ).addToDisposables()

    /**
     * The list is first cut at the AREA field by filterFieldsByKey, and then the mapper adds the
     * category selector for the chosen area. The category and subcategory handlers below repeat
     * this at their own level.
     */
    private fun selectArea(selectedAreaKey: String) {
        val newFields = filterFieldsByKey("AREA")
            .let { mapper.addCategorySelector(it, selectedAreaKey) }

        setFieldModels(newFields)
    }

    private fun selectCategory(selectedCategoryKey: String) {
        val newFields = filterFieldsByKey("CATEGORY")
            .let { mapper.addSubcategorySelector(it, selectedCategoryKey) }

        setFieldModels(newFields)
    }

    private fun selectSubcategory(selectedSubcategoryKey: String) {
        val newFields = filterFieldsByKey("SUBCATEGORY")
            .let { mapper.addSubcategoryFields(it, selectedSubcategoryKey) }

        setFieldModels(newFields)
    }

    private fun navigateBack() =
        routeFactory.launchContactUsAndClearLast()

    private fun resetIssueSelection(extras: ComplaintsFragmentExtras) {
        routeFactory.launchComplaintSummary(reservationCode, extras.copy(editPosition = -1))
    }

    private fun setFieldModels(uiModels: List<BaseFieldUIModel>) {
        fieldModels.value = uiModels
    }

    /**
     * Before the first load completes, this is an empty list, so a selection made that early is
     * built on no fields.
     */
    private fun getCurrentFieldModels(): List<BaseFieldUIModel> =
        fieldModels.value.orEmpty()

    private fun setTransientState(state: TransientUIState) {
        transientState.value = state
    }

    /**
     * The key is matched exactly against each field's key.
     */
    private fun filterFieldsByKey(key: String): List<BaseFieldUIModel> =
        getCurrentFieldModels().takeUntil { it.key == key }
}
