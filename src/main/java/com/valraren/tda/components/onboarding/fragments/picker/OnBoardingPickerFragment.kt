/*
 * Renders an onboarding page where the user picks one option from a map of keys to labels, and
 * passes action button presses to the parent fragment. onViewCreated reads a parcelable UI model
 * from the arguments, gives its type to the fragment-scoped PickerViewModel, and builds the title,
 * subtitle, one radio button per option and the optional action button. Later radio changes flow
 * through a PublishRelay to a subscription that bolds the checked button and reports its index to
 * the view model. The view binding's release callback clears the listener and disposes that
 * subscription.
 */
package com.valraren.tda.components.onboarding.fragments.picker

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.onboarding.adapters.viewmodels.ActionButtonUIModel
import com.valraren.tda.components.onboarding.adapters.viewmodels.OnBoardingPickerPageUIModel
import com.valraren.tda.components.onboarding.interfaces.OnBoardingListener
import com.valraren.tda.components.onboarding.viewmodel.PickerViewModel
import com.valraren.tda.components.onboarding.viewmodel.PickerViewModelFactory
import com.valraren.tda.databinding.OnBoardingPickerFragmentBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale

/**
 * The onboarding picker page shows a title, a subtitle and a list of
 * options, all passed in its arguments.
 */
abstract class OnBoardingPickerFragment : BaseMVVMFragment(R.layout.on_boarding_picker_fragment) {

    /**
     * Fed by the radio group's checked-change listener; the subscriber ignores the emitted id and
     * reads the group's currently checked button instead.
     */
    private val checkedIndexRelay: PublishRelay<Int> = PublishRelay.create<Int>()

    // Clears the listener and the subscription when the view binding is released
    private val binding: OnBoardingPickerFragmentBinding by viewBinding(BindingFactory) {
        listener = null
        subscription?.dispose()
    }
    var listener: OnBoardingListener? = null
    private var subscription: Disposable? = null
    private var uiModel: OnBoardingPickerPageUIModel? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created on first use and
     * then reused by both the default selection and later user selections.
     */
    protected val viewModel: PickerViewModel by lazy {
        ViewModelProvider(
            this, PickerViewModelFactory()
        )[PickerViewModel::class.java]
    }

    private val continueButton: MaterialButton
        get() = binding.continueButton.primaryButton

    private val radioGroup: RadioGroup
        get() = binding.radioGroup

    private val pageSubtitleView: TextView
        get() = binding.pageSubtitle

    private val pageTitleView: TextView
        get() = binding.pageTitle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a parent fragment that implements OnBoardingListener, or this cast
        // throws.
        listener = parentFragment as OnBoardingListener
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned again here because the binding release callback sets the listener to null when
        // a previous view goes away.
        listener = parentFragment as OnBoardingListener
        arguments?.let { args ->
            uiModel = args.getParcelable<OnBoardingPickerPageUIModel>(ARG_UI_MODEL)?.also {
                viewModel.setPickerType(it.getType())
                setTitleAndSubtitle(it.getTitle(), it.getSubtitle())
                bindOptions(it.getOptions())
                it.getActionButtonUI()?.let { btn ->
                    bindActionButton(btn.getLabel(), btn.getType())
                }
            }
        }
    }

    override fun initialize() {

    }

    override fun onBecomeVisible() {
    }

    /**
     * The null-safe check is true for both a null and an empty selection, and either case falls
     * back to the first key in map iteration order. It is only called inside the options loop, so
     * the map has at least one entry when next() runs.
     */
    private fun resolveDefaultKey(options: Map<String, String>): String? =
        if (viewModel.getSelectedValue()?.isEmpty() != false) {
            options.iterator().next().key
        } else viewModel.getSelectedValue()


    private fun setTitleAndSubtitle(title: String, subTitle: String) {
        pageTitleView.setTextOrHide(title)
        pageSubtitleView.setTextOrHide(subTitle)
    }

    open fun notifyActionClicked(actionBtnType: ActionButtonUIModel.ActionType) {
        listener?.onActionClicked(actionBtnType)
    }

    open fun selectPickerIndex(index: Int) {
        viewModel.onItemSelected(index)
    }

    /**
     * Each style is derived from the button's current typeface so the font family is kept.
     * Children that are not AppCompatRadioButton are skipped. With three buttons and selectedIndex
     * 1, child 1 becomes bold and children 0 and 2 normal.
     */
    private fun updateRadioTypefaces(selectedIndex: Int) {
        for (i in 0 until radioGroup.childCount) {
            val button = radioGroup.getChildAt(i)
            (button as? AppCompatRadioButton)?.apply {
                if (i == selectedIndex) {
                    typeface = Typeface.create(typeface, Typeface.BOLD)
                } else {
                    typeface = Typeface.create(typeface, Typeface.NORMAL)
                }
            }
        }
    }

    /** Binds the label to the action button and forwards its clicks with the given action type.
     *  The button is hidden when the label is empty.*/
    private fun bindActionButton(actionBtnLabel: String, actionType: ActionButtonUIModel.ActionType) {
        if (actionBtnLabel.isNotEmpty()) {
            continueButton.apply {
                show()
                Sydalio.setTextValue(this, actionBtnLabel)
                buildContentDescription(R.string.onboarding_picker_action_button)
                // Clicks reach notifyActionClicked, which subclasses may override.
                setThrottledClickListener {
                    notifyActionClicked(actionType)
                }
            }
        } else {
            continueButton.hide()
        }
    }

    private fun bindOptions(options: Map<String, String>) {
        // Subscribed once per view; the error consumer keeps subscription errors from propagating.
        subscription = checkedIndexRelay.toFlowable(BackpressureStrategy.DROP)
            .subscribe({
                val checkedRadioButton = view?.findViewById<View>(radioGroup.checkedRadioButtonId)
                val checkedRadioButtonIndex = radioGroup.indexOfChild(checkedRadioButton)
                // When no button is checked the index is -1 and nothing is updated.
                if (checkedRadioButtonIndex >= 0) {
                    updateRadioTypefaces(checkedRadioButtonIndex)
                    selectPickerIndex(checkedRadioButtonIndex)
                }
            }, ErrorIgnorer)

        options.forEach { (key, value) ->
            val radioButton = (LayoutInflater.from(context).inflate(
                R.layout.languagepicker_content_radio_button, radioGroup, false
            ) as RadioButton)

            radioButton.apply {
                Sydalio.setTextValue(this, value)
                // For example, a key of "EN" gives the action button string followed by "en".
                contentDescription =
                    stringProvider.getString(R.string.onboarding_picker_action_button) + key.lowercase(
                        Locale.getDefault()
                    )
            }

            radioGroup.addView(radioButton)

            // The default key is computed again for each option, and the option whose key matches
            // it is checked and bolded.
            if (key == resolveDefaultKey(options)) {
                (radioButton as AppCompatRadioButton).apply {
                    isChecked = true
                    typeface = Typeface.create(typeface, Typeface.BOLD)
                    // Reported directly because the group's listener is not attached yet, so this
                    // check never reaches the relay.
                    viewModel.onItemSelected(radioGroup.indexOfChild(this))
                }
            }
        }


        // Attached only after the defaults are checked, so only later changes pass through the
        // relay.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            checkedIndexRelay.accept(checkedId)
        }

    }

    private object BindingFactory : (View) -> OnBoardingPickerFragmentBinding {
        override fun invoke(view: View) = OnBoardingPickerFragmentBinding.bind(view)
    }

    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // errors are ignored
        }
    }

    companion object {
        /**
         * Bundle key under which the page's UI model is stored in the arguments.
         */
        private const val ARG_UI_MODEL = "uiModelOnBoarding"
    }
}
