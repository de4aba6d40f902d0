/*
 * Shows the app's open-source library list in a recycler view under a toolbar titled from a string
 * resource. The fragment is its own presenter view: createPresenter wires
 * OpenSourceLicensePresenter to an interactor, scheduler provider and mapper, and the presenter's
 * view callbacks drive the screen. The list is hidden while progress shows and shown again when it
 * hides. Library entries pass straight to one lazily created adapter, which setupRecyclerView
 * attaches once the view exists.
 */
package com.valraren.tda.components.appinformation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.configure
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.components.appinformation.adapters.OpenSourceLibraryAdapter
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenseInteractor
import com.valraren.tda.components.appinformation.mapper.OpenSourceLicenseMapper
import com.valraren.tda.components.appinformation.presenters.OpenSourceLicensePresenter
import com.valraren.tda.databinding.AboutFragmentLicensesBinding

class OpenSourceLicenseFragment :
    BaseToolbarFragment<OpenSourceLicensePresenter, OpenSourceLicensePresenter.View>(),
    OpenSourceLicensePresenter.View {
    /**
     * The cleanup lambda passed to viewBinding sets the recycler view's adapter to null, so the
     * adapter, held by the fragment, is not left attached to that view.
     */
    private val openSourceBinding: AboutFragmentLicensesBinding by
        viewBinding(AboutFragmentLicensesBinding::bind, {
            openSourceBinding.librariesRecyclerview.adapter = null
        })

    /**
     * Built on first access, which needs an attached context; the same instance is reused
     * afterward.
     */
    private val libraryAdapter: OpenSourceLibraryAdapter by lazy { OpenSourceLibraryAdapter(requireContext()) }

    val presenterView: OpenSourceLicensePresenter.View
        get() = this

    override fun createPresenter(): OpenSourceLicensePresenter =
        OpenSourceLicensePresenter(
            OpenSourceLicenseInteractor(requireActivity()),
            AppSchedulerProvider(),
            OpenSourceLicenseMapper
        )

    /**
     * Returns this fragment through presenterView, so the presenter talks back to the fragment
     * itself.
     */
    override fun createFragmentView(): OpenSourceLicensePresenter.View = presenterView

    override fun showProgress() {
        super.showProgress()
        openSourceBinding.librariesRecyclerview.hide()
    }

    /**
     * Hands the mapped entries to the adapter without touching the recycler view's visibility.
     */
    override fun showLicenses(libraries: List<DescriptionViewModel>) {
        libraryAdapter.addAllItems(libraries)
    }

    override fun hideProgress() {
        super.hideProgress()
        openSourceBinding.librariesRecyclerview.show()
    }

    /**
     * Only inflates; the binding delegate binds lazily to the inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.about_fragment_licenses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is configured before its title is set.
        toolbar.configure()
        setToolbarTitle(stringProvider.getString(R.string.app_info_open_source))

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        openSourceBinding.librariesRecyclerview.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { libraryAdapter }
        ) {
            itemAnimator = DefaultItemAnimator()
        }
    }
}
