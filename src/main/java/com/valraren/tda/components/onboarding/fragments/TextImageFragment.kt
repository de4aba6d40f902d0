/*
 * Shows one onboarding page built from a TextImagePageUIModel, which newInstance stores in the
 * arguments bundle and the uiModel property reads back lazily. Once the view exists, bindContent
 * fills the title and subtitle, then picks the image source: a value that passes isUrl goes to
 * ImageLoader, and anything else is looked up as a drawable name. Action button clicks are sent to
 * the parent fragment, which is cast to OnBoardingListener on attach and released on detach.
 */
package com.valraren.tda.components.onboarding.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.isUrl
import com.valraren.tda.compkit.extensions.setImageResourceOrHide
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.onboarding.adapters.viewmodels.TextImagePageUIModel
import com.valraren.tda.components.onboarding.interfaces.OnBoardingListener
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.OnBoardingTextImageFragmentBinding

/**
 * Fragment displays the on boarding page.
 * The ui model should be passed along when the fragment is instantiated.
 */
class TextImageFragment : BaseMVVMFragment(R.layout.on_boarding_text_image_fragment) {

    companion object {
        /**
         * Create fragment with the given arguments.
         * @param uiModel the page ui model
         */
        fun newInstance(uiModel: TextImagePageUIModel): TextImageFragment {
            return TextImageFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read by uiModel, or the lazy read fails.
                    putParcelable("uiModel", uiModel)
                }
            }
        }
    }

    private val binding by viewBinding(OnBoardingTextImageFragmentBinding::bind)
    private val uiModel by lazy {
        // Evaluated on first use, so it is read only after arguments are set; requireNotNull
        // throws IllegalArgumentException when the bundle or the entry is missing.
        requireNotNull(arguments?.getParcelable<TextImagePageUIModel>("uiModel"))
    }
    private var listener: OnBoardingListener? = null

    private fun getImageView(): ImageView = binding.pageImage

    private fun getTitleView(): TextView = binding.pageTitle

    private fun getSubtitleView(): TextView = binding.pageSubtitle

    private fun getActionButton(): Button = binding.pageActionBtn.primaryButton

    override fun initialize() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting parent fragment must implement OnBoardingListener; if there is no parent, or
        // it has another type, this cast throws during attach.
        listener = parentFragment as OnBoardingListener
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is cleared, a click after detach is dropped by the safe call in the click
        // handler.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is bound on each view creation, so a recreated view is filled again from the
        // same model.
        bindContent()
    }

    override fun onBecomeVisible() {
    }

    private fun bindContent() {
        getTitleView().setTextOrHide(uiModel.getTitle())
        getSubtitleView().setTextOrHide(uiModel.getSubtitle())
        bindImage()
        bindActionButton()
    }

    private fun bindImage() {
        // A null image is turned into an empty string, so isUrl and the drawable lookup always get
        // a non-null name.
        val image = uiModel.getImage().orEmpty()
        if (image.isUrl) {
            loadImageFromUrl(image)
        } else {
            loadImageFromResource(image)
        }
    }

    /**
     * Loads the image from the drawable resource with the given name.
     */
    private fun loadImageFromResource(imageName: String) {
        // getIdentifier returns 0 when no drawable has that name, and the safe call makes the type
        // nullable; both go straight to setImageResourceOrHide.
        val imageResourceId =
            requireContext().resources?.getIdentifier(
                imageName, "drawable", requireContext().packageName
            )
        getImageView().setImageResourceOrHide(imageResourceId)
    }

    /**
     * Loads the image from the given url.
     */
    private fun loadImageFromUrl(imageUrl: String) {
        ImageLoader
            .create(requireContext())
            .apply {
                // The target view and URL are set first, and load is called last.
                withImageView(getImageView())
                withUrl(imageUrl)
                load()
            }
    }

    private fun bindActionButton() {
        // Without an action button model, the button keeps its layout state and gets no click
        // listener.
        uiModel.getActionButtonUI()?.let { buttonModel ->
            if (buttonModel.getLabel().isNotEmpty()) {
                Sydalio.setTextValue(getActionButton(), buttonModel.getLabel())
                getActionButton().show()
            } else {
                getActionButton().hide()
            }
            // The listener is attached even when the label is empty and the button is hidden; the
            // button type goes to the parent unchanged.
            getActionButton().setOnClickListener { listener?.onActionClicked(buttonModel.getType()) }
        }
    }

}
