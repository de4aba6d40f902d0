/*
 * Binds an address form made of three address lines, a city, a post code and a country spinner to
 * typed fields. bind finds each view by id under the given root in a fixed order and stops at the
 * first one absent, reporting it by resource name. inflate attaches the layout's views to a
 * caller-supplied parent and then binds against that parent, so the parent becomes the binding's
 * root. The binding keeps references only and holds no other state.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout;

import java.util.Objects;

public final class ProfileDetailsAddressLayoutBinding implements ViewBinding {
  /**
   * This is whatever view bind received. When the binding comes from inflate, it is the caller's
   * parent rather than a view created here.
   */
  @NonNull
  public final View rootView;

  /**
   * Each text field is paired with a ValidatableTextInputLayout field of the same base name, for
   * example city and cityLayout, and both are required by bind.
   */
  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final ValidatableTextInputLayout cityLayout;

  @NonNull
  public final AppCompatSpinner countrySpinner;

  @NonNull
  public final MaterialTextView countryLabel;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final TextInputEditText line1;

  @NonNull
  public final ValidatableTextInputLayout line1Layout;

  @NonNull
  public final TextInputEditText line2;

  @NonNull
  public final ValidatableTextInputLayout line2Layout;

  @NonNull
  public final TextInputEditText line3;

  @NonNull
  public final ValidatableTextInputLayout line3Layout;

  @NonNull
  public final TextInputEditText postCode;

  @NonNull
  public final ValidatableTextInputLayout postCodeLayout;

  private ProfileDetailsAddressLayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText city, @NonNull ValidatableTextInputLayout cityLayout,
      @NonNull AppCompatSpinner countrySpinner, @NonNull MaterialTextView countryLabel,
      @NonNull FrameLayout countryLayout, @NonNull MaterialTextView header,
      @NonNull TextInputEditText line1, @NonNull ValidatableTextInputLayout line1Layout,
      @NonNull TextInputEditText line2, @NonNull ValidatableTextInputLayout line2Layout,
      @NonNull TextInputEditText line3, @NonNull ValidatableTextInputLayout line3Layout,
      @NonNull TextInputEditText postCode, @NonNull ValidatableTextInputLayout postCodeLayout) {
    this.rootView = rootView;
    this.city = city;
    this.cityLayout = cityLayout;
    this.countrySpinner = countrySpinner;
    this.countryLabel = countryLabel;
    this.header = header;
    this.line1 = line1;
    this.line1Layout = line1Layout;
    this.line2 = line2;
    this.line2Layout = line2Layout;
    this.line3 = line3;
    this.line3Layout = line3Layout;
    this.postCode = postCode;
    this.postCodeLayout = postCodeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the root and its descendants. For example, if both profile_address_line2
   * and profile_address_post_code are absent, the break happens at line2 and the message names
   * only that id, because line2 is checked earlier.
   */
  @NonNull
  public static ProfileDetailsAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup so that, after a break, it still identifies the view
      // that was not found.
      id = R.id.profile_address_city;
      TextInputEditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.profile_address_city_layout;
      ValidatableTextInputLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.profile_address_country;
      AppCompatSpinner countrySpinner = rootView.findViewById(id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.profile_address_country_label;
      MaterialTextView countryLabel = rootView.findViewById(id);
      if (countryLabel == null) {
        break missingId;
      }

      // The country container is required like the other views; if it is absent, bind throws just
      // as it would for a missing input field.
      id = R.id.profile_address_country_layout;
      FrameLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.profile_address_header;
      MaterialTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profile_address_line1;
      TextInputEditText line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.profile_address_line1_layout;
      ValidatableTextInputLayout line1Layout = rootView.findViewById(id);
      if (line1Layout == null) {
        break missingId;
      }

      id = R.id.profile_address_line2;
      TextInputEditText line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.profile_address_line2_layout;
      ValidatableTextInputLayout line2Layout = rootView.findViewById(id);
      if (line2Layout == null) {
        break missingId;
      }

      id = R.id.profile_address_line3;
      TextInputEditText line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.profile_address_line3_layout;
      ValidatableTextInputLayout line3Layout = rootView.findViewById(id);
      if (line3Layout == null) {
        break missingId;
      }

      id = R.id.profile_address_post_code;
      TextInputEditText postCode = rootView.findViewById(id);
      if (postCode == null) {
        break missingId;
      }

      id = R.id.profile_address_post_code_layout;
      ValidatableTextInputLayout postCodeLayout = rootView.findViewById(id);
      if (postCodeLayout == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups returned non-null, which is what lets every
      // public field carry @NonNull.
      return new ProfileDetailsAddressLayoutBinding(rootView, city, cityLayout, countrySpinner,
          countryLabel, countryLayout, header, line1, line1Layout, line2, line2Layout, line3,
          line3Layout, postCode, postCodeLayout);
    }
    // This runs only after a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message identifies the absent view by name instead of by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is both the inflation target and the binding root. Calling inflate twice on one
   * parent adds a second copy of the views, and later lookups return whichever matching view
   * findViewById reaches first.
   */
  @NonNull
  public static ProfileDetailsAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why they can be found from parent in the next step.
    inflater.inflate(R.layout.profile_details_address_layout, parent);
    // Binding against parent means getRoot returns the caller's parent rather than a newly created
    // view.
    return bind(parent);
  }
}
