/*
 * Base dialog fragment that runs a presenter, builds its error, snackbar, dialog and string
 * helpers lazily, and shows itself as a floating dialog only on tablets. onCreate chooses the
 * dialog mode and creates the presenter, onViewCreated attaches a fresh presenter view,
 * onDestroyView clears disposables and onDestroy detaches the view. On each start the current app
 * config goes to both config hooks, and on each resume the presenter hears about the screen
 * opening only when this fragment is the last one in the activity's fragment manager. Network
 * errors surface as a snackbar whose action calls onRetryClick.
 */
package com.valraren.tda.compkit.base.basemvp

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.EmptyBasePresenter
import com.valraren.tda.compkit.extensions.applyDialogStyle
import com.valraren.tda.compkit.modalscreens.ModalScreenModule
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarModule
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.AlertDialogUtils
import com.valraren.tda.compkit.utils.ErrorUtils
import com.valraren.tda.core.AutomationKeys
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.config.Config
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.errors.BaseNetworkError
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.resources.StringProvider
import app.system.SystemUtilsProvider

abstract class BaseDialogFragment<T : BasePresenterImpl<V>, V : BaseFragmentView> : DialogFragment(), Config, AutomationKeys, BaseFragmentView {

    private val networkHelper = SystemUtilsProvider.systemUtils

    /**
     * Each helper is created on first read and reused afterwards; the text lazies read resources
     * through this fragment, so they are read only after it is attached.
     */
    private val errorUtilsLazy = lazy { ErrorUtils(ResourcesModule.provideStringProvider()) }
    private val retryTextLazy = lazy { Sydalio.getText(this, R.string.core_error_retry) }
    private val retryClickListenerLazy = lazy {
        View.OnClickListener {
            onRetryClick()
        }
    }
    private val snackBarBuilderLazy = lazy { TuiSnackBarModule.provideBuilder() }
    private val dialogBuilderLazy = lazy { DialogModule.createDialogBuilder() }
    private val connectionBodyLazy = lazy { Sydalio.getText(this, R.string.core_error_connection_snackbar_body) }
    private val stringProviderLazy = lazy { ResourcesModule.provideStringProvider() }
    /**
     * Evaluated once and cached: true only when a context exists at first read and the device is a
     * tablet, so a first read made while detached stays false for this instance.
     */
    private val canShowLazy = lazy { context?.let { networkHelper.isTablet(it) } == true }

    val connectionErrorBody: String
        get() = connectionBodyLazy.value

    val retryText: String
        get() = retryTextLazy.value

    val errorUtils: ErrorUtils
        get() = errorUtilsLazy.value

    lateinit var presenter: T

    val retryClickListener: View.OnClickListener
        get() = retryClickListenerLazy.value

    val stringProvider: StringProvider
        get() = stringProviderLazy.value

    val dialogBuilder: DialogBuilderImpl
        get() = dialogBuilderLazy.value

    val snackBarBuilder: TuiSnackBarBuilder
        get() = snackBarBuilderLazy.value


    /**
     * Read first in onCreate to set showsDialog: a tablet shows a floating dialog and a phone
     * shows a plain embedded fragment.
     */
    val isShowsDialog: Boolean
        get() = canShowLazy.value

    /**
     * Must be assigned by the subclass before shouldShowEmptyState is called, or the lateinit read
     * throws.
     */
    lateinit var adapter: BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>
    abstract fun createPresenterView(): V
    /**
     * Passed to onScreenOpened on resume and may be null.
     */
    internal open var title: String? = null

    open fun onRetryClick() {}
    open fun onAppConfigured(appConfig: AppConfig) {}
    open fun onDialogConfigChanged(appConfig: AppConfig) {}
    override fun showNetworkError(networkError: NetworkError?) {}
    open fun createPresenter() : T{
        return EmptyBasePresenter<V>() as T
    }
    override fun hideProgress() {}
    /**
     * Returns false when the fragment has no context, and otherwise returns whether the network is
     * connected.
     */
    override fun isViewActive(): Boolean = context?.let {
        networkHelper.isNetworkConnected(it)
    } == true

    override fun onRefresh() {}
    override fun showEmptyState() {
        snackBarBuilder.dismissSnackBar()
    }
    override fun hideEmptyState() {}

    override fun showProgress() {}

    /**
     * For example, an attached fragment with an empty adapter while offline gives true, and the
     * same case while online gives false.
     */
    fun shouldShowEmptyState(): Boolean =
        context != null && adapter.isEmpty() && !isViewActive()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyDialogStyle(this, R.style.DialogAnimation)
    }

    /**
     * The message comes from errorUtils for the given error, which may be null, and
     * requireActivity throws if the fragment is detached.
     */
    fun showErrorSnackBar(error: BaseNetworkError?) {
        snackBarBuilder.buildSnackBar(
            SnackBarConfig.createWithListener(
                activity = requireActivity(),
                listener = retryClickListener,
                messageText = errorUtils.messageForError(error),
                actionText = retryText
            )
        )
        snackBarBuilder.showSnackBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialog mode and the presenter are both set before super.onCreate, and the same
        // tablet flag then goes to the presenter.
        showsDialog = isShowsDialog
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
        presenter.onVisibleChanged(isShowsDialog)
        // The style is stored here and takes effect when the dialog is created later.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val fragmentAnimation = super.onCreateAnimation(transit, enter, nextAnim)
        // When super gives no animation, nextAnim is loaded if it is non-zero; a zero nextAnim
        // yields null, meaning no animation.
        return fragmentAnimation ?: if (nextAnim != 0) {
            AnimationUtils.loadAnimation(activity, nextAnim)
        } else {
            fragmentAnimation
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (activity as? BaseActivity<*, *>)?.registerMenuViewListener()
    }

    @CallSuper
    override fun onDestroy() {
        // Detaching happens after onDestroyView has already cleared the disposables.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        presenter.clearDisposables()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AlertDialogUtils.setDialogHeight(dialog, R.dimen.base_dialog_height)
        // Only a top-level fragment can match, so a dialog nested in a child fragment manager
        // never reports onScreenOpened.
        val openFragment = requireActivity().supportFragmentManager.fragments.lastOrNull()
        if (openFragment == this) {
            presenter.onScreenOpened(title)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both hooks receive the same config snapshot on every start, and after them the
        // presenter's onCreate and onStop are called in that order.
        val appConfig = TuiConfig.appConfig
        onAppConfigured(appConfig)
        onDialogConfigChanged(appConfig)
        presenter.onCreate()
        presenter.onStop()
    }

    override fun onStop() {
        super.onStop()
        // The exit animation is set on stop, so a dismissal after this uses DialogExitAnimation
        // rather than the enter style.
        dialog?.window?.setWindowAnimations(R.style.DialogExitAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter view is created each time the view is recreated, and it pairs with
        // clearing the disposables in onDestroyView.
        presenter.attachView(createPresenterView())
    }

    fun dismissModalScreen() {
        // The manager is built on the parent fragment manager, so only the dialogs it tracks there
        // are dismissed.
        ModalScreenModule.provideModalScreenManager(parentFragmentManager).dismissDialogs()
    }

    companion object
}
