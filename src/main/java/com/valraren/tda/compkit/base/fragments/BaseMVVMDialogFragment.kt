/*
 * Base for dialog fragments that show as a real dialog on tablets and as embedded content
 * elsewhere, based on what isTablet reports in onCreate. Shared helpers (strings, system
 * utilities, dialog and snackbar builders, screen tracking, permissions) are created lazily on
 * first access. Lifecycle events are forwarded to one BehaviorManager: view creation, state
 * saving, view teardown and final clearing. Permission results go through PermissionHandler, which
 * calls the overridable grant and never-ask-again hooks. Subclasses supply the dialog content and
 * a visibility callback that runs on resume while this fragment is the top one.
 */
package com.valraren.tda.compkit.base.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDialogFragment
import com.valraren.tda.R
import com.valraren.tda.analytics.ScreenOpenedEventProvider
import com.valraren.tda.compkit.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.compkit.extensions.applyDialogStyle
import com.valraren.tda.compkit.extensions.isTablet
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarModule
import com.valraren.tda.compkit.utils.AlertDialogUtils
import com.valraren.tda.compkit.utils.hideKeyboard
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import app.system.SystemUtils
import app.system.SystemUtilsProvider

abstract class BaseMVVMDialogFragment : AppCompatDialogFragment() {

  /**
   * Shared preferences are only read when the handler is first used, for example on the first
   * permission result.
   */
  private val permissionHandlerLazy = lazy {
    PermissionHandler(SharedPreferencesModule.providePreferenceHelper())
  }

  open val requiredPermissions: Array<String>
    get() = arrayOf()

  open fun handlePermissionGranted() {
  }

  open fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {
  }

  val permissionHandler: PermissionHandler
    get() = permissionHandlerLazy.value

  val behaviorManager = createBehaviorManager()

  /**
   * Called from onStart before super.onStart, on every start, with the current
   * TuiConfig.appConfig.
   */
  @CallSuper
  open fun onAppConfigReady(appConfig: AppConfig) {
    // base implementation no-op
  }

  val stringProviderLazy = lazy {
    ResourcesModule.provideStringProvider()
  }

  val helperLazy = lazy {
    SystemUtilsProvider.getSystemUtils()
  }

  val dialogBuilderLazy = lazy {
    DialogModule.createDialogBuilder()
  }

  val snackBarBuilderLazy = lazy {
    TuiSnackBarModule.provideBuilder()
  }

  val screenOpenedEventProviderLazy = lazy {
    ScreenOpenedEventProvider
  }

  /**
   * Passed as is to trackScreenOpened on resume, so the default sends null.
   */
  open val screenName: String?
    get() = null

  val screenOpenedEventProvider: ScreenOpenedEventProvider
    get() = screenOpenedEventProviderLazy.value

  val stringProvider: StringProvider
    get() = stringProviderLazy.value

  val helper: SystemUtils
    get() = helperLazy.value

  val dialogBuilder: DialogBuilderImpl
    get() = dialogBuilderLazy.value

  val snackBarBuilder: TuiSnackBarBuilder
    get() = snackBarBuilderLazy.value



  fun createBehaviorManager(): BehaviorManager {
    return BehaviorManager()
  }

  /**
   * Both accessors return the single instance built when the fragment object is constructed.
   */
  fun behaviorManagerInstance(): BehaviorManager = behaviorManager
  fun behaviorManager(): BehaviorManager = behaviorManager

  abstract fun setupDialogContent()

  abstract fun onFragmentVisible()

  override fun onResume() {
    super.onResume()
    applyDialogWindowDefaults()
    val fragmentManager = requireActivity().supportFragmentManager
    // Visibility callbacks and screen tracking run only when this fragment is the last one in the
    // activity's manager.
    val fragment = fragmentManager.fragments.lastOrNull()
    // For example, if another fragment was added after this one, this resume skips
    // onFragmentVisible and tracking.
    if (fragment == this) {
      onFragmentVisible()
      screenOpenedEventProvider.trackScreenOpened(screenName)
    }
  }

  open fun applyDialogWindowDefaults() {
    // Runs on every resume; dialog is null when the fragment is embedded rather than shown as a
    // dialog.
    AlertDialogUtils.setDialogHeight(dialog)
  }

  // Sets the dialog style
  open fun setupDialogStyle() {
    setStyle(
      STYLE_NO_TITLE,
      R.style.BaseDialogTheme
    )
  }

  fun hideKeyboard() {
    view?.hideKeyboard()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    applyDialogStyle(this, R.style.DialogAnimation)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // With no context the showsDialog value is left as it is; otherwise only tablets show this as
    // a dialog.
    context?.let {
      showsDialog = it.isTablet()
    }
    super.onCreate(savedInstanceState)
    // The style has to be set before onCreateDialog builds the dialog, which happens after
    // onCreate.
    setupDialogStyle()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Subclass content setup runs each time a dialog is built, before the superclass creates it.
    setupDialogContent()
    return super.onCreateDialog(savedInstanceState)
  }

  override fun onDestroyView() {
    // Behaviors are unbound before the view is torn down, but kept until onDestroy clears them.
    behaviorManager.unbind()
    super.onDestroyView()
  }

  override fun onDestroy() {
    behaviorManager.clear()
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Behavior state goes into the same bundle after the superclass has written its own.
    behaviorManager.saveState(outState)
  }

  @CallSuper
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Behaviors see the new view before the superclass and any subclass code that runs after
    // super.
    behaviorManager.dispatchViewCreated(view, savedInstanceState)
    super.onViewCreated(view, savedInstanceState)
  }

  @CallSuper
  override fun onStart() {
    onAppConfigReady(TuiConfig.appConfig)
    super.onStart()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The handler compares the results with this fragment's requiredPermissions and uses the
    // rationale check to tell a plain denial from never ask again.
    permissionHandler.handleRequestResult(
      PermissionHandler.PermissionsData(
        requestCode,
        requiredPermissions,
        permissions,
        grantResults
      ),
      ::handlePermissionGranted,
      ::handlePermissionsDeniedWithNeverAskAgain,
      ::shouldShowRequestPermissionRationale
    )
  }

  override fun onStop() {
    super.onStop()
    // Set on stop so the exit animation plays when the window leaves; this does nothing when there
    // is no dialog or window.
    dialog?.window?.setWindowAnimations(R.style.DialogExitAnimation)
  }
}
