/*
 * Singleton function typed to DialogFragment, returning a new ReportIssueFragment from newInstance
 * on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.appinformation.fragments.ReportIssueFragment

object ReportIssueFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = ReportIssueFragment.newInstance()
}
