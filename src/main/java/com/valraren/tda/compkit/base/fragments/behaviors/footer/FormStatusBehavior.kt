/*
 * Drives a form-submission status screen whose binding is created in onViewCreated. Callers set
 * the texts, toggle the progress bar and icon, and configure a primary button. The button's action
 * can also be fired from code through clickButtonIfEnabled. All views are reached through the
 * nullable binding, so calls made before onViewCreated do nothing.
 */
package com.valraren.tda.compkit.base.fragments.behaviors.footer

import android.os.Bundle
import android.view.View
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.BaseBehavior
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.isVisible
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.databinding.SubmitFormStatusLayoutBinding

class FormStatusBehavior : BaseBehavior<SubmitFormStatusLayoutBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SubmitFormStatusLayoutBinding.bind(view)
    }

    /**
     * Shows the button before labeling it and setting its action; evaluates to null when the
     * binding or button is missing.
     */
    fun setButton(buttonText: String, action: () -> Unit) =
        getPrimaryButton()?.let {
            it.show()
            Sydalio.setTextValue(it, buttonText)
            it.setThrottledClickListener { action.invoke() }
        }

    private fun getPrimaryButton(): MaterialButton? =
        binding?.submitContinueButton?.primaryButton

    /**
     * Checks only visibility, through the view extension; performClick runs the listener set by
     * setButton, and a hidden button is not clicked.
     */
    fun clickButtonIfEnabled() {
        if (getPrimaryButton()?.isVisible() == true) {
            getPrimaryButton()?.performClick()
        }
    }

    /**
     * Sets each view's content description from a string resource, including the primary button's.
     */
    fun applyAutomationIds() {
        getTitle()?.buildContentDescription(R.string.submit_title_status)
        getProgressBar()?.buildContentDescription(R.string.submit_progress)
        getProgressIcon()?.buildContentDescription(R.string.submit_progress_icon)
        getProgressText()?.buildContentDescription(R.string.submit_progress_text)
        getProgressDescription()?.buildContentDescription(R.string.submit_progress_description)
        getAdditionalInfo()?.buildContentDescription(R.string.submit_additional_info)
        getAdditionalInfoDetail()?.buildContentDescription(R.string.submit_additional_info_detail)
        getPrimaryButton()?.buildContentDescription(R.string.submit_continue)
    }


    fun setIconVisible(visible: Boolean) = if (visible) getProgressIcon()?.show()
    else getProgressIcon()?.hide()

    // Hiding goes through the view extension rather than ContentLoadingProgressBar's own hide()
    fun setProgressVisible(visible: Boolean) = if (visible) getProgressBar()?.show()
    else (getProgressBar() as View?)?.hide()


    /**
     * Every parameter defaults to null, so each call rewrites all five texts: an omitted one is
     * passed to setTextOrHide as null rather than left unchanged.
     */
    fun setTexts(
        title: CharSequence? = null,
        progressText: CharSequence? = null,
        progressDescription: CharSequence? = null,
        additionalInfo: CharSequence? = null,
        additionalInfoDetail: CharSequence? = null,
    ) {
        getTitle()?.setTextOrHide(title)
        getProgressText()?.setTextOrHide(progressText)
        getProgressDescription()?.setTextOrHide(progressDescription)
        getAdditionalInfo()?.setTextOrHide(additionalInfo)
        getAdditionalInfoDetail()?.setTextOrHide(additionalInfoDetail)
    }

    private fun getProgressBar() = binding?.submitProgressLoading
    private fun getProgressDescription() = binding?.progressDescription
    private fun getProgressIcon() = binding?.submitProgressImage
    private fun getProgressText() = binding?.submitProgressText
    private fun getAdditionalInfo() = binding?.submitAdditionalInfo
    private fun getAdditionalInfoDetail() = binding?.submitAdditionalInfoDetail
    private fun getTitle() = binding?.submitTitle

    companion object {
        fun newInstance() = FormStatusBehavior()
    }
}
