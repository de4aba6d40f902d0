/*
 * Shows a bottom sheet that lists options passed in through the fragment arguments and sends the
 * chosen one back to the parent fragment. newInstance stores an optional model, the option list
 * and a request code in the arguments bundle. onViewCreated loads the options into the adapter,
 * and onOptionChosen reads the model and request code back out, delivers them in an Intent through
 * the parent's onActivityResult, and then dismisses the sheet. onResume limits the dialog width
 * and gives it the full screen height.
 */
package com.valraren.tda.compkit.ui.bottomsheetoptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.system.SystemUtilsImpl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.BottomSheetOptionsBinding

class BottomSheetOptionsDialogFragment : BottomSheetDialogFragment() {

    // Detaches the adapter when the view binding is released
    private val binding by viewBinding(BottomSheetOptionsBinding::bind, { optionsList.adapter = null })

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * The adapter is built lazily with requireContext(), so its first use must come after the
     * fragment is attached; that first use happens in setupRecyclerView during onViewCreated.
     */
    private val adapter: BottomSheetOptionsAdapter by lazy {
        BottomSheetOptionsAdapter(
            requireContext(),
            ::onOptionChosen
        )
    }

    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }

    private val header
        get() = binding.header

    private val optionsList: RecyclerView
        get() = binding.options

    private fun onOptionChosen(option: BottomSheetOption) {
        val model: BaseViewModel? = arguments?.getParcelable("model")
        // getInt returns 0 when the key is missing, so this block is skipped only when arguments
        // is null. With no parent fragment, no result is delivered but the sheet is still
        // dismissed.
        arguments?.getInt("req_code")?.run {
            val intent = Intent()
            intent.putExtra("resp_model", model)
            intent.putExtra("resp_option", option)
            parentFragment?.onActivityResult(this, Activity.RESULT_OK, intent)

            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.bottom_sheet_options, container, false)

    private fun setupRecyclerView() {
        optionsList.initRecyclerView(
            ::layoutManager,
            ::adapter,
            otherOptions = {
                addItemDecoration(BottomSheetOptionDecoration(requireContext()))
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // getDimension returns pixels as a float.
        val layoutWidth = resources.getDimension(R.dimen.dimen_360)

        SystemUtilsImpl.getDisplayMetrics(requireContext())?.let { displayMetrics ->
            val adjustedWidth = when {
                // The width is the smaller of the screen width and the layout width. For example,
                // a 720px screen with a layoutWidth of 900.5f gives 720, while a 1440px screen
                // gives 900, because toInt truncates the fraction.
                displayMetrics.widthPixels < layoutWidth -> displayMetrics.widthPixels
                else -> layoutWidth.toInt()
            }
            dialog?.window?.setLayout(
                adjustedWidth,
                displayMetrics.heightPixels
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        header.run {
            text = stringProvider.getString(R.string.complaints_file_picker_select_option)
            buildContentDescription(R.string.bottom_sheet_header)
        }

        arguments?.getSerializable("options")?.let {
            (it as? ArrayList<BottomSheetOption>)?.let { options ->
                adapter.options = options
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {

        fun newInstance(
            model: BaseViewModel?,
            options: List<BottomSheetOption>,
            requestCode: Int
        ) = BottomSheetOptionsDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("model", model)
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable value.
                putSerializable("options", ArrayList((options)))
                putInt("req_code", requestCode)
            }
        }
    }
}
