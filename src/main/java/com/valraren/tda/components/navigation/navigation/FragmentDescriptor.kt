package com.valraren.tda.components.navigation.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import kotlin.jvm.JvmField

/**
 * Only StandardFragment can be parcelled; ModalFragment holds just a lambda.
 */
sealed class FragmentDescriptor {

    /** Fragment descriptor for standard fragments
     * @param bottomNavigationTabId Used to group the fragment under a tab in the bottom navigation
     * @param fragmentIdentifierId Used to identify the fragment
     * @param intentDataString A fragment parameter that is included in the fragment tag when the fragment
     * can repeat in the stack
     * @param canRepeatInStack Flag indicating that the fragment can be added multiple times in the same stack
     * @param fragmentInitializer Lambda that is invoked to create the fragment*/
    data class StandardFragment(
        val bottomNavigationTabId: Int,
        val fragmentIdentifierId: Int,
        val fragmentClassName: String,
        var intentDataString: String? = null,
        val canRepeatInStack: Boolean = false,
        val fragmentInitializer: (() -> Fragment)? = null,
        val isTransitionEnabled: Boolean = false
    ) : FragmentDescriptor(), Parcelable {

        /**
         * Read order must match writeToParcel. The initializer is never parcelled, so a restored
         * descriptor cannot create its fragment. A null class name becomes an empty string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString(),
            parcel.readBooleanCompat(),
            isTransitionEnabled = parcel.readBooleanCompat()
        )

        /** Tag under which the fragment is added to the fragment manager */
        val tag: String
            get() =
                if (canRepeatInStack) {
                    "${fragmentClassName}_${bottomNavigationTabId}_${fragmentIdentifierId}_$intentDataString"
                } else {
                    "${fragmentClassName}_${bottomNavigationTabId}_$fragmentIdentifierId"
                }

        /**
         * Returns null when there is no initializer, as after restoring from a parcel.
         */
        fun createFragment(): Fragment? = fragmentInitializer?.invoke()

        /**
         * Zero means no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(bottomNavigationTabId)
            parcel.writeInt(fragmentIdentifierId)
            parcel.writeString(fragmentClassName)
            // Nullable, so a null string reads back as null.
            parcel.writeString(intentDataString)
            parcel.writeBooleanCompat(canRepeatInStack)
            parcel.writeBooleanCompat(isTransitionEnabled)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StandardFragment> = object : Parcelable.Creator<StandardFragment> {
                override fun createFromParcel(parcel: Parcel): StandardFragment {
                    return StandardFragment(parcel)
                }

                override fun newArray(size: Int): Array<StandardFragment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /** Fragment descriptor for modal fragments.
     *  A modal fragment has no host, and it's displayed as a dialog
     *  @param fragmentInitializer Lambda that is invoked to create the fragment*/
    data class ModalFragment(
        val fragmentInitializer: () -> DialogFragment
    ) : FragmentDescriptor() {

        /**
         * Each call creates a new dialog instance.
         */
        fun createFragment(): DialogFragment = fragmentInitializer.invoke()
    }
}
