/*
 * Create screen. Its toolbar has a title, a save entry and a close cross. Saving asks the view
 * model to create a checklist from the typed name and runs the review prompt check. A
 * ChecklistsList navigation action from the view model closes the screen. getChecklistId is not
 * overridden, so the view model is built with the base -1 id.
 */
package com.valraren.tda.components.checklist.fragments.list.operations

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.components.checklist.navigation.ChecklistsList
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.core.config.AppConfig
import io.reactivex.functions.Consumer
import kotlin.text.capitalize

class ChecklistCreateFragment : ChecklistBaseOperationsFragment() {

    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        binding.etChecklistName.contentDescription =
            stringProvider.getString(R.string.checklist_create_input_field)
    }

    override fun observeViewModel() {

        operationsViewModel.navigationActions.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    // Only ChecklistsList is handled; any other navigation value is ignored here.
                    ChecklistsList -> close()
                }
            }
        )
    }

    override fun setupToolbar() {
        with(
            behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        ) {
            this?.setTitle(
                stringProvider.getString(R.string.travel_checklist_creat_new_checklist_page_title)
            )
            this?.setMenu(R.menu.checklist_create_page_menu)

            // The save entry reaches saveChecklist only when tapped, and updateSaveButton keeps it
            // disabled while the name is invalid.
            this?.setMenuEntry(
                R.id.save_checklist,
                stringProvider.getString(R.string.Action_label_save).capitalize(),
                consumer = Consumer { saveChecklist() }
            )
            this?.setNavigation(
                R.drawable.ic_cross_24dp,
                View.OnClickListener { close() },
                stringProvider.getString(R.string.checklist_create_input_close)
            )
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        val factory = NativeReviewModule.createReviewViewModelFactory()
        // The review view model is requested from the activity, so it is shared with any other
        // code that asks this activity for the same class.
        nativeReviewViewModel =
            ViewModelProvider(requireActivity(), factory)[NativeReviewViewModel::class.java]
    }

    private fun close() {
        hideKeyboard()
        navigateBack()
    }

    private fun saveChecklist() {
        val checklistName = binding.etChecklistName.text.toString()
        operationsViewModel.createChecklist(checklistName)
        // The review check is started in the same click as the create request.
        nativeReviewViewModel.checkAndPrompt()
    }

    companion object {

        fun newInstance() = ChecklistCreateFragment()
    }
}
