/*
 * Reads back the option stored under "resp_option". A null intent, or an extra that is absent or
 * not an option, gives null.
 */
package com.valraren.tda.compkit.ui.bottomsheetoptions

import android.content.Intent

fun Intent?.getBottomSheetOption(): BottomSheetOption? = this?.getSerializableExtra("resp_option") as? BottomSheetOption
