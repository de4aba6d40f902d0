package com.valraren.tda.compkit.ui.dialogs.builder

import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig

/**
 * Interface provide methods for building and managing a dialog.
 */

interface DialogBuilder {
    /**
     * In DialogBuilderImpl, show and dismiss do nothing until configure has built a dialog.
     */
    fun configure(config: DialogConfig)
    fun dismiss()
    fun show()
}
