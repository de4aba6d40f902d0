/*
 * Gathers the app bar, scrollable content and tab strip of a tabbed header layout from a root view
 * into one ViewBinding built by bind.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R

class HeaderTabsBehaviourBinding private constructor(
	private val rootView: View,
	val appBarLayout: AppBarLayout,
	val scrollableContent: NestedScrollView,
	val tabLayout: TabLayout
) : ViewBinding {

	override fun getRoot(): View = rootView

	companion object {

		fun bind(rootView: View): HeaderTabsBehaviourBinding {
			// All three fields are non-null, including scrollable_content, so the layout is
			// expected to contain each id.
			val appbarLayout: AppBarLayout = rootView.findViewById(R.id.app_bar_layout)
			val nestedScrollView: NestedScrollView = rootView.findViewById(R.id.scrollable_content)
			val tabLayout: TabLayout = rootView.findViewById(R.id.header_tabs)

			return HeaderTabsBehaviourBinding(
				rootView,
				appbarLayout,
				nestedScrollView,
				tabLayout
			)
		}
	}
}
