package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import com.valraren.tda.compkit.base.fragments.bindview.ToolbarBehaviorBinding

/**
 * A behavior that adds support for a toolbar topbar to a view.
 */
class ToolbarBehavior : BaseToolbarBehavior<ToolbarBehaviorBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ToolbarBehaviorBinding.bind(view)
        // The binding is assigned first so super.onViewCreated runs with it already in place.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun create(): ToolbarBehavior = ToolbarBehavior()
    }
}
