/*
 * Holds a progress bar row and adds nothing to the base holder.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewmodels.ProgressBarViewModel

class ProgressBarViewHolder(itemView: View) : BaseViewHolder<ProgressBarViewModel>(itemView)
