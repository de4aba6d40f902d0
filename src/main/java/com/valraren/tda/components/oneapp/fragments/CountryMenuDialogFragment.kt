/*
 * Dialog fragment that lists country menu items from CountryMenuDialogViewModel in a recycler
 * view. In onViewCreated it sets up the toolbar, then fills the list from
 * viewModel.getMenuItems(), then starts observing screen state. A tapped item goes through the
 * listener to viewModel.onModelSelected. A DismissDialog state from the view model closes the
 * dialog. The view model is shared through a lazy property, so it is created on first use and
 * reused after that.
 */
package com.valraren.tda.components.oneapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.oneapp.OneAppModule
import com.valraren.tda.components.oneapp.adapters.CountryMenuAdapter
import com.valraren.tda.components.oneapp.data.OneAppScreenState
import com.valraren.tda.components.oneapp.viewmodels.CountryMenuDialogViewModel

class CountryMenuDialogFragment : BaseMVVMDialogFragment() {

    companion object {
        fun newInstance() = CountryMenuDialogFragment()
    }

    /**
     * ViewBinder builds the binding, and the lambda passed beside it detaches the adapter from the
     * recycler view whenever the delegate runs it.
     */
    private val binding by viewBinding(ViewBinder, { recyclerView.adapter = null })

    /**
     * The view model is scoped to this fragment and built by the factory from OneAppModule.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, OneAppModule.countryMenuDialogViewModelFactory)[CountryMenuDialogViewModel::class.java]
    }

    /**
     * The adapter is lazy because requireContext() needs the fragment to be attached. The delay
     * also means the listener, declared below, is already initialized when the adapter is built;
     * an eager property here would receive a null listener.
     */
    private val adapter by lazy {
        CountryMenuAdapter(requireContext(), listener)
    }

    private val listener: BaseItemListener = object: BaseItemListener() {
        override fun onModelSelected(model: BaseViewModel) {
            viewModel.onModelSelected(model)
        }
    }

    /**
     * setupToolbar later looks for this toolbar behavior, and if it is absent the title and close
     * button are never set.
     */
    override fun setupDialogContent() {
        behaviorManagerInstance().addToolbar()
    }

    override fun onFragmentVisible() {
        viewModel.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.one_app_country_menu_dialog_fragment, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        observeScreenState()
    }

    /**
     * Observing with viewLifecycleOwner ties the observer to the view, so it stops when the view
     * is destroyed. ShowConfirmationDialog is ignored here.
     */
    private fun observeScreenState() {
        viewModel.getScreenState().observe(viewLifecycleOwner, Observer { state ->
            when(state) {
                OneAppScreenState.DismissDialog -> dismiss()
                else -> { }
            }
        })
    }

    /**
     * The adapter lambda loads the menu items into the adapter before returning it, so the list is
     * filled once per view creation.
     */
    private fun setupRecyclerView() {
        recyclerView.initRecyclerView(
            { LinearLayoutManager(context) },
            {
                adapter.updateItems(viewModel.getMenuItems())
                adapter
            },
            ItemDecorationInstaller::install
        )
    }

    /**
     * Using a getter means each access reads the current binding.
     */
    private val recyclerView: TuiRecyclerView get() = binding.baseRecyclerList

    private fun setupToolbar() {
        // Matches the exact behavior class, not subclasses
        behaviorManagerInstance().getBehaviors().firstOrNull { it::class == ToolbarBehavior::class }?.let { behavior ->
            (behavior as? ToolbarBehavior).apply {
                // The title is resolved to a string, while the description is passed as a resource
                // id.
                this?.setTitleAndDescription(
                    stringProvider.getString(R.string.country_selection_menu_header),
                    R.string.on_app_country_menu_dialog_title
                )
                // Tapping the close icon dismisses the dialog.
                this?.setNavigation(
                    R.drawable.ic_close_white,
                    { _ -> dismiss() },
                    stringProvider.getString(R.string.on_app_country_menu_dialog_back)
                )
            }
        }
    }

}
