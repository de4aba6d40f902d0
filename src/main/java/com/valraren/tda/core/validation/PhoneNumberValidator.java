/*
 * Checks a phone number string against inclusive length bounds and the platform's Patterns.PHONE
 * regex, and parcels the two bounds.
 */
package com.valraren.tda.core.validation;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import androidx.annotation.Nullable;

public class PhoneNumberValidator implements Validator {

    public PhoneNumberValidator(final int pMinLength, final int pMaxLength) {
        minLength = pMinLength;
        maxLength = pMaxLength;
    }

    public final int minLength;
    public final int maxLength;

    @Override
    public boolean validate(@Nullable final String value) {
        // Null fails at once. The length is taken on the untrimmed value while the pattern runs on
        // the trimmed one, so " 12345 " counts as 7 characters against the bounds.
        return value != null && isLengthValid(value)
            && Patterns.PHONE.matcher(value.trim()).matches();
    }

    /**
     * Both bounds are inclusive: with 6 and 15, lengths 6 through 15 pass. Expects a non-null
     * value.
     */
    public final boolean isLengthValid(final String value) {
        return value.length() >= minLength && value.length() <= maxLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        // The Parcel constructor reads minLength and then maxLength, matching this order.
        pDest.writeInt(this.minLength);
        pDest.writeInt(this.maxLength);
    }

    private PhoneNumberValidator(final Parcel in) {
        minLength = in.readInt();
        maxLength = in.readInt();
    }

    public static final Parcelable.Creator<PhoneNumberValidator> CREATOR = new Parcelable.Creator<PhoneNumberValidator>() {
        @Override
        public PhoneNumberValidator createFromParcel(final Parcel in) {
            return new PhoneNumberValidator(in);
        }

        @Override
        public PhoneNumberValidator[] newArray(final int size) {
            return new PhoneNumberValidator[size];
        }
    };

}
