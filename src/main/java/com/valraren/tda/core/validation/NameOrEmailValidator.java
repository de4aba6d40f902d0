/*
 * Accepts a value when it passes either a name check or an email check, and parcels both inner
 * validators so the combined rule survives being passed between Android components.
 */
package com.valraren.tda.core.validation;

import android.os.Parcel;
import android.os.Parcelable;

/** Use to chose either NameValidator or EmailValidator
 *  depends on if input has valid name or email format.
 * */
public class NameOrEmailValidator implements Validator {

    public NameOrEmailValidator(final int pMinCharactersOfPerName, final int pMaxCharactersOfName) {
        // The name pattern allows only Unicode letters, spaces, periods, apostrophes and hyphens;
        // the two length limits are passed straight to NameValidator.
        nameValidator = new NameValidator("^[\\p{L} .'-]+$", pMinCharactersOfPerName,
            pMaxCharactersOfName);
        emailValidator = new EmailValidator();
    }

    public final NameValidator nameValidator;
    public final EmailValidator emailValidator;

    @Override
    public boolean validate(final String value) {
        // Short-circuits: the email check runs only when the name check fails.
        return nameValidator.validate(value) || emailValidator.validate(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        // Read back by the private Parcel constructor in the same order, name first and then
        // email.
        pDest.writeParcelable(nameValidator, 0);
        pDest.writeParcelable(emailValidator, 0);
    }

    private NameOrEmailValidator(final Parcel in) {
        nameValidator = in.readParcelable(NameValidator.class.getClassLoader());
        emailValidator = in.readParcelable(EmailValidator.class.getClassLoader());
    }

    public static final Parcelable.Creator<NameOrEmailValidator> CREATOR = new Parcelable.Creator<NameOrEmailValidator>() {
        @Override
        public NameOrEmailValidator createFromParcel(final Parcel in) {
            return new NameOrEmailValidator(in);
        }

        @Override
        public NameOrEmailValidator[] newArray(final int size) {
            return new NameOrEmailValidator[size];
        }
    };

}
