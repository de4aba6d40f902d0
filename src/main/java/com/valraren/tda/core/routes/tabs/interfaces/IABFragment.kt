package com.valraren.tda.core.routes.tabs.interfaces

import androidx.appcompat.widget.ActionMenuView

/**
 * A fragment that shows a page in the in-app browser: it labels its toolbar menu items for
 * automation and copies the page address to the clipboard.
 */
interface IABFragment {
    fun applyAutomationLabels(menu: ActionMenuView)
    fun copyToClipboard(shareURL: String)
}
