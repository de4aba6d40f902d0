/*
 * Validates several Validatable items in one pass. Every item is marked valid or invalid, then one
 * callback runs: the valid one if all passed, otherwise the invalid one.
 */
package com.valraren.tda.compkit.ui.validation

object ValidationHelper {

    fun validate(
        onValidAction: (() -> Unit)?,
        onInvalidAction: (() -> Unit)?,
        vararg validatables: Validatable
    ) {
        // With no items, nothing is marked and neither callback runs.
        if (validatables.isEmpty()) return

        var isValid = true
        // There is no early exit, so items after a failure are still checked and marked.
        validatables.forEach { view ->
            when {
                view.isValid() -> view.markValid()
                else -> {
                    view.markInvalid()
                    isValid = false
                }
            }
        }

        when {
            isValid -> onValidAction?.invoke()
            else -> onInvalidAction?.invoke()
        }
    }

}
