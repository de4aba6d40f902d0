package com.valraren.tda.components.guides.fragments

import android.os.Bundle
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseHeaderTabsFragment
import com.valraren.tda.compkit.presenters.BaseHeaderTabsDetailPresenter
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.guides.DestinationModule
import com.valraren.tda.components.guides.adapters.DestinationAdapter
import com.valraren.tda.components.guides.presenters.destination.DestinationPresenter

class DestinationFragment : BaseHeaderTabsFragment<DestinationPresenter, BaseHeaderTabsDetailPresenter.View>(), BaseHeaderTabsDetailPresenter.View {

	/**
	 * Dismissing scrolls the list back to the top.
	 */
	private val listener = object : BaseViewHolder.BaseInteractionListener() {
		override fun onDismiss() {
			contentRecyclerView.smoothScrollToPosition(0)
		}

		// A null model, target or title is passed on as an empty string, never as null.
		override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
			(presenter as DestinationPresenter).openLink(model?.target ?: "", model?.title ?: "")
		}
	}

	override fun createFragmentView(): BaseFragmentView {
		return asDetailView()
	}

	override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> {
		return DestinationAdapter(requireContext(), listener)
	}

	/**
	 * Only the selected tab type string and the title are forwarded for tracking.
	 */
	override fun onTabTypeSelected(tabType: Int, tabTitle: String, selectedTabType: String) {
		(presenter as DestinationPresenter).trackSelection(selectedTabType, tabTitle)
	}

	override fun createPresenter(): DestinationPresenter
			= DestinationModule.instance.createPresenter(
			reservationCode = reservationCode
	)

	override val automationKeyPrefix: String get() = stringProvider.getString(R.string.destination_header_prefix)

	/**
	 * Returns this fragment typed as the detail view interface.
	 */
	fun asDetailView(): BaseHeaderTabsDetailPresenter.View = this

	companion object {
		/**
		 * Argument keys are "id", "ITEM_TYPE" and "reservationCode"; reservationCode may be null.
		 */
		fun newInstance(id: String, type: Int, reservationCode: String?): DestinationFragment {
			val bundle = Bundle()
			val fragment = DestinationFragment()
			bundle.putString("id", id)
			bundle.putInt("ITEM_TYPE", type)
			bundle.putString("reservationCode", reservationCode)
			fragment.arguments = bundle
			return fragment
		}
	}
}
