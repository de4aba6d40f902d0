/*
 * Turns the fragment's already inflated root view into its generated binding, for the viewBinding
 * delegate.
 */
package com.valraren.tda.components.complaints.fragments

import android.view.View
import com.valraren.tda.databinding.ComplaintsSubmittedFragmentBinding

internal val ViewBindingInflater: (View) -> ComplaintsSubmittedFragmentBinding =
    ComplaintsSubmittedFragmentBinding::bind
