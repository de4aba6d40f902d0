/*
 * Base RecyclerView holder that applies the app config and then position-based automation keys on
 * every bind. The default chain runs onBind, then bind, then bindModel, then applyConfig;
 * bindWithPosition and bindWithPayloads call applyConfig directly. attachRecyclerView sets
 * recyclerView and detachRecyclerView clears it, and while it is set it feeds bindingPosition,
 * spanSize and isAttached. The string helpers delegate to the injected StringProvider.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.core.AutomationKeys
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.config.Config
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider

/**
 * Base class for ViewHolders. It applies Config and the automation keys every time a model is bound.
 */
abstract class BaseViewHolder<T>(
    itemView: View,
    val stringProvider: StringProvider = ResourcesModule.provideStringProvider()
) : RecyclerView.ViewHolder(itemView), Config, AutomationKeys {

    // Reference to the attached recyclerView, used e.g. to read the span size from its layout manager.
    var recyclerView: RecyclerView? = null

    /**
     * The default listener is an anonymous subclass that overrides nothing. It is created on first
     * use and then reused by this holder's later binds.
     */
    private val emptyInteractionListener by lazy { object : BaseInteractionListener() {} }

    /**
     * Adds an underscore and the position to the resolved string, so a string "item" at position 2
     * gives "item_2".
     */
    fun getIndexedString(
        @StringRes reference: Int,
        position: Int
    ) = "${stringProvider.getString(reference)}_$position"

    fun getFormattedString(
        reference: Int,
        vararg formatArgs: Any
    ) = stringProvider.getFormattedString(reference, *formatArgs)

    /**
     * Inside a RecyclerViewPager the pager supplies the position through getHolderPosition.
     * Otherwise, including when no recycler view is attached, adapterPosition is used.
     */
    val bindingPosition: Int
        get() = (recyclerView as? RecyclerViewPager)?.getHolderPosition(this) ?: adapterPosition

    fun getString(@StringRes reference: Int): String = stringProvider.getString(reference)

    fun getStringWithArgs(
        @StringRes reference: Int,
        vararg formatArgs: Pair<String, String>
    ): String = stringProvider.getStringWithPairs(reference, *formatArgs)

    /** Formats the string's placeholders (%d, %s) with the given values. */
    fun getStringWithArgs(@StringRes reference: Int, vararg formatArgs: Any): String =
        stringProvider.getFormattedString(reference, *formatArgs)

    fun getStringByKey(resourceId: String): String = stringProvider.getTranslation(resourceId)

    /**
     * The span that this holder's adapter position takes in a GridLayoutManager. It falls back to
     * 1 when nothing is attached, the layout manager is not a grid, or there is no lookup.
     */
    val spanSize: Int
        get() = (recyclerView?.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(
            adapterPosition
        ) ?: 1

    /**
     * Reads TuiConfig.appConfig once, so configure and applyAutomationKeys get the same value.
     * configure runs first, then the automation keys for bindingPosition.
     */
    fun applyConfig() {
        val appConfig = TuiConfig.appConfig
        configure(appConfig)
        applyAutomationKeys(appConfig, bindingPosition)
    }

    val isAttached: Boolean
        get() = recyclerView != null

    @CallSuper
    open fun onBind(
        data: T,
        listener: BaseInteractionListener = emptyInteractionListener
    ) {
        // Overrides must call super so that bind, bindModel and applyConfig still run.
        bind(data, listener)
    }

    /**
     * Holders override onBind, bind or bindModel; each of the three runs the next, so an override
     * is reached from its own member and those before it: adapters call onBind, or the member their
     * holders override. bindModel applies the config.
     */
    @CallSuper
    open fun bind(model: T, listener: BaseInteractionListener = emptyInteractionListener) {
        bindModel(model, listener)
    }

    @CallSuper
    open fun bindModel(model: T, listener: BaseInteractionListener) {
        applyConfig()
    }

    @CallSuper
    open fun bindWithPosition(
        data: T,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        // Uses none of its arguments; binding the position's keys goes through bindingPosition
        // inside applyConfig.
        applyConfig()
    }

    /**
     * Default fallback for payload binding. If not overridden, it only applies the config.
     */
    @CallSuper
    open fun bindWithPayloads(
        data: T,
        listener: BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        applyConfig()
    }

    @CallSuper
    open fun attachRecyclerView(recyclerView: RecyclerView?) {
        // Must be set before binding for bindingPosition and spanSize to read from the recycler
        // view.
        this.recyclerView = recyclerView
    }

    @CallSuper
    open fun detachRecyclerView() {
        recyclerView = null
    }

    /**
     * Hook for applying config to views. It does nothing here and is called from applyConfig on
     * every bind.
     */
    open fun configure(appConfig: AppConfig) {}

    open fun onRecycled() {}

    /**
     * Empty here. Subclasses set content descriptions that are indexed by the position passed from
     * applyConfig.
     */
    @CallSuper
    open fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
    }

    /**
     * Every callback does nothing by default, so an implementation overrides only the events it
     * handles.
     */
    abstract class BaseInteractionListener {
        open fun onModelClick(model: BaseViewModel) {}

        open fun onModelLongClick(model: BaseViewModel) {}

        open fun onPositionClick(position: Int) {}

        open fun onModelAction(model: BaseViewModel) {}
        open fun onModelSelected(model: BaseViewModel) {}

        open fun onExpandedChanged(expandedViewId: String, expanded: Boolean) {}

        open fun onContactClick(contactMethod: Int, contact: String) {}

        open fun onDismiss() {}

        open fun onLinkClick(linkTarget: String) {}

        open fun onSectionClick(sectionTitle: String) {}

        open fun onInfoBannerClick(model: InfoBannerUiModel) {}

        open fun onMapCardClick(model: MapInfoCardViewModel) {}

        open fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {}

        open fun onSecondaryButtonClick(model: SecondaryButtonViewModel) {}

        open fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {}

        open fun onDestinationClick(model: DestinationMasterListItemUIViewModel) {}

    }

}
