/*
 * Drives a screen where the user attaches files to a complaint, shows them in a horizontal list,
 * and then moves on to the complaint form. Taps on the upload card open a bottom sheet of picker
 * options. Results from the bottom sheet, the file chooser, the camera and the permission prompt
 * return through request codes 2001 to 2004 and are handed to the view model. The view model
 * pushes two streams back: screen states that render the file list, the limits text, the error and
 * the submit button, and item events that tell the fragment which picker or camera intent to
 * launch. Back presses are held behind a confirmation dialog while the list has files.
 */
package com.valraren.tda.components.complaints.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.system.SystemUtilsProvider
import app.picker.FilePicker
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.permissions.PermissionModule
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOptionsDialogFragment
import com.valraren.tda.compkit.ui.bottomsheetoptions.getBottomSheetOption
import com.valraren.tda.compkit.ui.containers.lists.layoutmanagers.CarouselLinearLayoutManager
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.complaints.adapter.ComplaintsUploadsAdapter
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsUploadsItemsState
import com.valraren.tda.components.complaints.data.ComplaintsUploadsScreenState
import com.valraren.tda.components.complaints.listeners.ComplaintsUploadsInteractorListener
import com.valraren.tda.components.complaints.viewmodels.ComplaintsUploadsViewModel
import com.valraren.tda.components.navigation.navigation.HandlesBackButton
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.databinding.ComplaintsUploadsFragmentBinding

class ComplaintsUploadsFragment :
    BaseMVVMFragment(R.layout.complaints_uploads_fragment),
    HandlesBackButton {

    companion object {

        /**
         * Builds the fragment with its arguments; the extras key here must match the one the
         * extras getter reads, or that getter throws on first use.
         */
        fun newInstance(
            reservationCode: String?,
            extras: ComplaintsFragmentExtras,
        ): ComplaintsUploadsFragment =
            ComplaintsUploadsFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                    putParcelable("key_complaints_fragment_extras", extras)
                }
            }
    }

    /**
     * The second lambda runs when the view binding is released; it detaches the adapter from the
     * old RecyclerView and removes the scroll observer.
     */
    private val binding: ComplaintsUploadsFragmentBinding by viewBinding(
        { ComplaintsUploadsFragmentBinding.bind(it) },
        {
            recyclerView.adapter = null
            // The adapter is a fragment-level lazy value that outlives the view, so without this
            // each new view would register the same observer again, and RecyclerView's observable
            // rejects a duplicate registration with an IllegalStateException.
            uploadAdapter.unregisterAdapterDataObserver(scrollToStartObserver)
        }
    )

    /**
     * Any insertion scrolls back to the first item, whatever its position; for example, a file
     * inserted at position 3 still scrolls the list to 0. The recyclerView getter reads the
     * current binding, so this runs only while a view exists.
     */
    private val scrollToStartObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            recyclerView.smoothScrollToPosition(0)
        }
    }

    private val viewModel by lazy {
        // The factory from ComplaintsModule receives this fragment; the instance is scoped to the
        // fragment, so it survives view re-creation.
        ViewModelProvider(this, ComplaintsModule.createUploadsViewModelFactory(this))[ComplaintsUploadsViewModel::class.java]
    }

    /**
     * Adapter callbacks go straight to the view model; removal is by adapter position, so the
     * position must match the list the view model last published.
     */
    private val listener = object : ComplaintsUploadsInteractorListener() {
        override fun onUploadRemoved(position: Int) {
            viewModel.removeFile(position)
        }

        override fun onUploadClicked(model: BaseComplaintsUploadUiModel) {
            viewModel.uploadFile(model, true)
        }
    }

    private val uploadAdapter by lazy {
        ComplaintsUploadsAdapter(listener)
    }

    private val fileChooser: FilePicker by lazy {
        UtilsModule.getAppConfig()
    }

    private val permissionHandler: PermissionHandler by lazy {
        PermissionModule.createPermissionHandler()
    }

    /**
     * Becomes true only when the user confirms leaving and is never reset, so after that
     * onBackPressed stops intercepting for the rest of this fragment's life.
     */
    private var leaveConfirmed = false

    private val introText
        get() = binding.complaintsUploadIntro

    private val maxFilesText
        get() = binding.complaintsUploadMaxFiles

    private val titleText
        get() = binding.complaintsUploadTitle

    private val uploadIcon
        get() = binding.complaintsUploadButton.icon

    private val buttonTitleText
        get() = binding.complaintsUploadButton.title

    private val recyclerView
        get() = binding.recyclerList

    private val loadingGroup
        get() = binding.group

    private val errorText
        get() = binding.complaintsUploadErrorText

    private val separatorView
        get() = binding.separator

    private val uploadCard
        get() = binding.complaintsUploadButton.button

    private val submitButton
        get() = binding.complaintsUploadSubmitButton.primaryButton

    /**
     * Read on every access rather than cached, and throws IllegalArgumentException when the
     * arguments or the parcelable are absent.
     */
    private val extras: ComplaintsFragmentExtras
        get() = arguments?.getParcelable<ComplaintsFragmentExtras>("key_complaints_fragment_extras")
            ?: throw IllegalArgumentException("Missing ComplaintsFragmentExtra")

    override fun shouldShowNavigationBar(): Boolean = false

    override fun initialize() {
        behaviorManager.initializeBehaviors()
    }

    private fun setupToolbar() {
        // The match uses exact class equality, so a subclass of ToolbarBehavior would not be
        // found; when no behavior matches, the toolbar is left untouched.
        behaviorManager.getBehaviors().find {
            it::class == ToolbarBehavior::class
        }?.let {
            val behavior = it as ToolbarBehavior
            behavior.setTitleAndDescription(
                title = stringProvider.getString(R.string.complaints_upload_nav_title),
                resId = R.string.complaints_screen_title
            )
            behavior.setNavigation(
                navigationIcon = R.drawable.ic_arrow_back,
                navigationClickListener = { navigateBack() },
                contentDescriptionString = stringProvider.getString(R.string.complaints_screen_back)
            )
        }
    }

    private fun observeViewModel() {
        // The two states render the same four parts and differ only in whether the upload card is
        // enabled (Available) or dimmed and unclickable (Full).
        viewModel.getScreenState().observe(viewLifecycleOwner) {
            when (it) {
                is ComplaintsUploadsScreenState.Available -> {
                    showMaxFiles(it.infoMessage)
                    setFiles(it.files)
                    showError(it.errors)
                    setSubmitEnabled(it.isSubmitEnabled)
                }

                is ComplaintsUploadsScreenState.Full -> {
                    showMaxFiles(it.infoMessage)
                    showFullFiles(it.files)
                    showError(it.errors)
                    setSubmitEnabled(it.isSubmitEnabled)
                }
            }
        }

        // Both document and gallery picks share request code 2001, so onActivityResult hands
        // either result to the same view model call; camera captures use 2004.
        viewModel.getItemsEvent().observe(viewLifecycleOwner) {
            when (it) {
                is ComplaintsUploadsItemsState.Documents -> startActivityForResult(
                    fileChooser.fileChooserIntent(
                        "application/*",
                        FilePicker.PDF_MIME_TYPES
                    ),
                    2001
                )

                is ComplaintsUploadsItemsState.Gallery -> startActivityForResult(
                    fileChooser.fileChooserIntent(
                        "image/*",
                        FilePicker.IMAGE_MIME_TYPES
                    ),
                    2001
                )

                is ComplaintsUploadsItemsState.CameraRequestPermission -> requestCameraPermission()

                is ComplaintsUploadsItemsState.CameraStartActivity -> startActivityForResult(
                    it.intent,
                    2004
                )

                is ComplaintsUploadsItemsState.LoadingContent -> {
                    loadingGroup.showOrHide(it.isLoading)
                }

                is ComplaintsUploadsItemsState.Error -> showMessage(it.message)
            }
        }
    }

    /**
     * Upload is re-enabled before the new list is submitted, so leaving the Full state restores
     * the card.
     */
    private fun setFiles(files: List<BaseComplaintsUploadUiModel>) {
        enableUpload()
        uploadAdapter.submitFiles(files)
    }

    private fun showFullFiles(files: List<BaseComplaintsUploadUiModel>) {
        disableUpload()
        uploadAdapter.submitFiles(files)
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        submitButton.isEnabled = isEnabled
    }

    /**
     * The list scrolls horizontally and is not reversed, which makes position 0 the leftmost item
     * that the scroll observer returns to.
     */
    private fun initRecyclerView() {
        recyclerView.initRecyclerView(
            newLayoutManager = {
                CarouselLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false).apply {
                    smoothScrollSpeed = 100f
                }
            },
            newAdapter = { uploadAdapter },
            otherOptions = {
                uploadAdapter.registerAdapterDataObserver(scrollToStartObserver)
            }
        )
    }

    private fun initTexts() {
        Sydalio.setTextValue(
            titleText,
            stringProvider.getString(R.string.complaints_upload_title)
        )

        Sydalio.setTextValue(
            introText,
            stringProvider.getString(R.string.complaints_upload_explanatory_intro)
        )

        // The sheet is shown with request code 2002; the 2002 branch of onActivityResult then
        // reads the chosen option from the result intent.
        uploadCard.setThrottledClickListener {
            BottomSheetOptionsDialogFragment.newInstance(
                null,
                viewModel.getPickerOptions(),
                2002
            ).show(childFragmentManager, "BottomSheetOpts")
        }

        Sydalio.setTextValue(
            buttonTitleText,
            stringProvider.getString(R.string.complaints_upload_button_title)
        )

        Sydalio.setTextValue(
            submitButton,
            stringProvider.getString(R.string.complaints_upload_screen_submit_cta)
        )

        // Reservation code and extras are read at click time, so missing extras surface as an
        // exception here rather than at creation.
        submitButton.setThrottledClickListener {
            viewModel.openComplaintForm(
                reservationCode = getReservationCode(),
                extras = extras
            )
        }
    }

    /**
     * Dimming and setting clickable to false keep the card visible while blocking new picks;
     * enableUpload reverses all three changes.
     */
    private fun disableUpload() {
        uploadIcon.alpha = 0.3f
        buttonTitleText.alpha = 0.3f
        uploadCard.isClickable = false
    }

    private fun enableUpload() {
        buttonTitleText.alpha = 1f
        uploadIcon.alpha = 1f
        uploadCard.isClickable = true
    }

    private fun requestCameraPermission() {
        // Request code 2003 is what onRequestPermissionsResult filters on. The trailing lambda and
        // the granted branch there both end in openCamera.
        permissionHandler.requestFragmentPermissions(
            fragment = this,
            permissions = PermissionHandler.CameraAndStoragePermissions,
            requestCode = 2003
        ) {
            viewModel.openCamera()
        }
    }

    /**
     * Builds its own handler from the preference helper rather than reusing permissionHandler, and
     * runs the settings dialog through it for the permissions that were not granted.
     */
    private fun handleCameraPermissionDeniedWithNeverAskAgain(permissionsNotGranted: Array<String>) {
        PermissionHandler(SharedPreferencesModule.providePreferenceHelper()).runIfAllPermissionsGranted(permissionsNotGranted) {
            showPermissionSettings()
        }
    }

    /**
     * Positive action opens this app's system settings page so the user can grant camera and
     * storage access there; negative just closes the dialog.
     */
    private fun showPermissionSettings() {
        with(dialogBuilder) {
            configure(
                DialogConfig.createFromResources(
                    title = R.string.complaints_camera_storage_access_action_title,
                    message = R.string.complaints_camera_storage_access_action_text,
                    positiveButton = R.string.location_modal_settings,
                    negativeButton = R.string.location_modal_maybe_later,
                    positiveClickAction = { _, _ ->
                        SystemUtilsProvider.systemUtils.openAppSettings(
                            requireActivity(),
                            requireActivity().packageName
                        )
                    },
                    negativeClickAction = { _, _ ->
                        dismiss()
                    }
                )
            )
            show()
        }
    }

    /**
     * A null message hides the error text, so states without errors clear any error shown earlier.
     */
    private fun showError(errorMessage: String?) {
        errorText.setTextOrHide(errorMessage)
    }

    private fun showMessage(message: String) {
        showSnackBar(message)
    }

    private fun showMaxFiles(message: String) {
        Sydalio.setTextValue(
            maxFilesText,
            message
        )
    }

    override fun onBecomeVisible() {
        viewModel.trackCancel()
    }

    /**
     * Codes not listed, such as the permission code 2003, are ignored here; data may be null and
     * is passed on unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2001 -> viewModel.onFilePickerResult(resultCode, data)
            2004 -> viewModel.onCameraResult(resultCode)
            2002 -> viewModel.onOptionSelected(
                resultCode,
                data.getBottomSheetOption()
            )
        }
    }

    /**
     * Returning true consumes the back press. With two files listed and no confirmation yet, the
     * dialog is shown and true is returned; with an empty list, false lets the default back
     * handling run.
     */
    override fun onBackPressed(): Boolean {
        return if (!leaveConfirmed && uploadAdapter.currentList.isNotEmpty()) {
            with(dialogBuilder) {
                configure(
                    DialogConfig.createFromText(
                        title = stringProvider.getString(R.string.complaints_uploads_alert_leave_page_title),
                        message = stringProvider.getString(R.string.complaints_uploads_alert_leave_page_message),
                        positiveButton = stringProvider.getString(R.string.complaints_uploads_leave_page),
                        negativeButton = stringProvider.getString(R.string.Action_label_cancel),
                        positiveClickAction = { _, _ ->
                            leaveConfirmed = true
                            viewModel.cancelAllUploads()
                            navigateBack()
                        },
                        negativeClickAction = { _, _ -> dismiss() }
                    )
                )
                show()
            }
            true
        } else false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the camera permission request is handled; all three outcomes are routed through the
        // shared handler, with the rationale check using this fragment's own rationale method.
        if (requestCode == 2003) {
            permissionHandler.handleRequestResult(
                data = PermissionHandler.PermissionsData(
                    requestCode = requestCode,
                    permissions = permissions,
                    grantResults = grantResults,
                    permissionsToCheck = PermissionHandler.CameraAndStoragePermissions
                ),
                handleAllPermissionsGranted = { viewModel.openCamera() },
                handleAllPermissionsDeniedWithNeverAskAgain = { handleCameraPermissionDeniedWithNeverAskAgain(it) },
                shouldShowRequestPermissionRationale = { shouldShowRequestPermissionRationale(it) },
                requestCode = requestCode
            )
        }
    }

    /**
     * Content descriptions are applied only once the app config is ready, and each one reads
     * through the binding, so a view must exist at that point.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)

        titleText.buildContentDescription(R.string.complaints_upload_title_text)
        introText.buildContentDescription(R.string.complaints_upload_intro)
        uploadIcon.buildContentDescription(R.string.complaints_upload_icon)
        buttonTitleText.buildContentDescription(R.string.complaints_upload_button_title_text)
        maxFilesText.buildContentDescription(R.string.complaints_upload_max_files)
        errorText.buildContentDescription(R.string.complaints_upload_errors)
        separatorView.buildContentDescription(R.string.complaints_upload_separator)
        submitButton.buildContentDescription(R.string.complaints_upload_submit)
    }

    /**
     * Observation starts last, so the toolbar, click listeners and the adapter are already in
     * place before any state from the view model is rendered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        initTexts()
        initRecyclerView()
        observeViewModel()
    }
}
