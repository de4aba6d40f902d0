/*
 * Holds typed references to the views of the holiday search form, whose root is a
 * ConstraintLayout, so callers reach each widget through a final field instead of repeated
 * lookups. The static bind method is the only way to get an instance. It finds each required view
 * by id under the given root and wraps the clear and primary button subtrees in their own
 * bindings. It then passes everything to the private constructor. If a required view is absent,
 * bind stops at the first one and throws a NullPointerException naming its resource id, and the
 * fields never change after construction.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class HolidaySearchFormBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over the view with id clear_button, built by TransparentButtonBinding.bind
   * while this class's bind is running.
   */
  @NonNull
  public final TransparentButtonBinding clearButton;

  /**
   * Found under the id flexible_auto_complete_text_view, so when tracing the layout search for
   * that id rather than the field name.
   */
  @NonNull
  public final AutoCompleteTextView flexibleAutoComplete;

  @NonNull
  public final View flexibleContainer;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, and the
   * referenced views are listed in the layout, not in this class.
   */
  @NonNull
  public final Group flexibleGroup;

  @NonNull
  public final TextView flexibleLabel;

  @NonNull
  public final TextView flexibleValue;

  @NonNull
  public final View flyingFromContainer;

  /**
   * Like flexibleGroup, this Group only forwards visibility and elevation to the views the layout
   * assigns to it.
   */
  @NonNull
  public final Group flyingFromGroup;

  @NonNull
  public final TextView flyingFromHint;

  /**
   * Each form row exposes separate label, value and hint TextViews; this class only holds them and
   * sets no text, hint or visibility itself.
   */
  @NonNull
  public final TextView flyingFromLabel;

  @NonNull
  public final TextView flyingFromValue;

  /**
   * Found under the id how_long_auto_complete_text_view, which differs from the field name.
   */
  @NonNull
  public final AutoCompleteTextView howLongAutoComplete;

  @NonNull
  public final TextView howLongLabel;

  @NonNull
  public final TextView howLongValue;

  @NonNull
  public final View passengersContainer;

  @NonNull
  public final TextView passengersHint;

  @NonNull
  public final TextView passengersLabel;

  @NonNull
  public final TextView passengersValue;

  /**
   * A nested binding over the view with id primary_button, built by
   * ViewholderPrimaryButtonBinding.bind during bind.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding primaryButton;

  @NonNull
  public final View whenContainer;

  @NonNull
  public final TextView whenHint;

  @NonNull
  public final TextView whenLabel;

  @NonNull
  public final TextView whenValue;

  @NonNull
  public final View whereToContainer;

  @NonNull
  public final TextView whereToHint;

  @NonNull
  public final TextView whereToLabel;

  @NonNull
  public final TextView whereToValue;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor checks nothing itself and just stores the references it keeps.
   */
  private HolidaySearchFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransparentButtonBinding clearButton,
      @NonNull AutoCompleteTextView flexibleAutoComplete, @NonNull View flexibleContainer,
      @NonNull View flexibleDivider, @NonNull Group flexibleGroup, @NonNull TextView flexibleLabel,
      @NonNull TextInputLayout flexibleTextInputLayout, @NonNull TextView flexibleValue,
      @NonNull View flyingFromAndWhereToBackground, @NonNull Barrier flyingFromBarrierBottom,
      @NonNull View flyingFromContainer, @NonNull Group flyingFromGroup,
      @NonNull TextView flyingFromHint, @NonNull ImageView flyingFromIcon,
      @NonNull TextView flyingFromLabel, @NonNull TextView flyingFromValue,
      @NonNull View flyingWhereSeparator, @NonNull ConstraintLayout formContainer,
      @NonNull AutoCompleteTextView howLongAutoComplete, @NonNull View howLongContainer,
      @NonNull ImageView howLongIcon, @NonNull TextView howLongLabel,
      @NonNull View howLongRoundRectangle, @NonNull TextInputLayout howLongTextInputLayout,
      @NonNull TextView howLongValue, @NonNull Barrier passengersBarrierBottom,
      @NonNull View passengersContainer, @NonNull TextView passengersHint,
      @NonNull ImageView passengersIcon, @NonNull TextView passengersLabel,
      @NonNull View passengersRoundRectangle, @NonNull TextView passengersValue,
      @NonNull ViewholderPrimaryButtonBinding primaryButton, @NonNull Barrier topBarrier,
      @NonNull View whenContainer, @NonNull Barrier whenFlexibleBarrierBottom,
      @NonNull TextView whenHint, @NonNull ImageView whenIcon, @NonNull TextView whenLabel,
      @NonNull View whenRoundRectangle, @NonNull TextView whenValue,
      @NonNull Barrier whereToBarrierBottom, @NonNull View whereToContainer,
      @NonNull TextView whereToHint, @NonNull ImageView whereToIcon,
      @NonNull TextView whereToLabel, @NonNull TextView whereToValue) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.flexibleAutoComplete = flexibleAutoComplete;
    this.flexibleContainer = flexibleContainer;
    this.flexibleGroup = flexibleGroup;
    this.flexibleLabel = flexibleLabel;
    this.flexibleValue = flexibleValue;
    this.flyingFromContainer = flyingFromContainer;
    this.flyingFromGroup = flyingFromGroup;
    this.flyingFromHint = flyingFromHint;
    this.flyingFromLabel = flyingFromLabel;
    this.flyingFromValue = flyingFromValue;
    this.howLongAutoComplete = howLongAutoComplete;
    this.howLongLabel = howLongLabel;
    this.howLongValue = howLongValue;
    this.passengersContainer = passengersContainer;
    this.passengersHint = passengersHint;
    this.passengersLabel = passengersLabel;
    this.passengersValue = passengersValue;
    this.primaryButton = primaryButton;
    this.whenContainer = whenContainer;
    this.whenHint = whenHint;
    this.whenLabel = whenLabel;
    this.whenValue = whenValue;
    this.whereToContainer = whereToContainer;
    this.whereToHint = whereToHint;
    this.whereToLabel = whereToLabel;
    this.whereToValue = whereToValue;
  }

  /**
   * Returns the same ConstraintLayout instance given to bind, with no lookup, so repeated calls
   * always yield one object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view in a fixed order with findViewById, which searches rootView and its
   * descendants, so a matching id elsewhere in the window does not satisfy it. A view found under
   * the right id but of another class fails with ClassCastException at its cast, not with the
   * NullPointerException below.
   */
  @NonNull
  public static HolidaySearchFormBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The block exits at the first null, so one call reports only one missing view even when
    // several are absent; with both when_hint and where_to_value missing, only when_hint is named
    // because it is checked earlier.
    missingId: {
      id = R.id.clear_button;
      View clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }
      // Any exception from TransparentButtonBinding.bind propagates straight out of this method,
      // before any of the later views are checked.
      TransparentButtonBinding binding_clearButton = TransparentButtonBinding.bind(clearButton);

      id = R.id.flexible_auto_complete_text_view;
      AutoCompleteTextView flexibleAutoComplete = (AutoCompleteTextView) rootView.findViewById(id);
      if (flexibleAutoComplete == null) {
        break missingId;
      }

      id = R.id.flexible_container;
      View flexibleContainer = rootView.findViewById(id);
      if (flexibleContainer == null) {
        break missingId;
      }

      // Every id in this block is required, including layout-only pieces such as this divider and
      // the barriers, icons and round rectangles further down; deleting any of them from the
      // layout makes bind throw.
      id = R.id.flexible_divider;
      View flexibleDivider = rootView.findViewById(id);
      if (flexibleDivider == null) {
        break missingId;
      }

      id = R.id.flexible_group;
      Group flexibleGroup = (Group) rootView.findViewById(id);
      if (flexibleGroup == null) {
        break missingId;
      }

      id = R.id.flexible_label;
      TextView flexibleLabel = (TextView) rootView.findViewById(id);
      if (flexibleLabel == null) {
        break missingId;
      }

      id = R.id.flexible_text_input_layout;
      TextInputLayout flexibleTextInputLayout = (TextInputLayout) rootView.findViewById(id);
      if (flexibleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.flexible_value;
      TextView flexibleValue = (TextView) rootView.findViewById(id);
      if (flexibleValue == null) {
        break missingId;
      }

      id = R.id.flying_from_and_where_to_background;
      View flyingFromAndWhereToBackground = rootView.findViewById(id);
      if (flyingFromAndWhereToBackground == null) {
        break missingId;
      }

      id = R.id.flying_from_barrier_bottom;
      Barrier flyingFromBarrierBottom = (Barrier) rootView.findViewById(id);
      if (flyingFromBarrierBottom == null) {
        break missingId;
      }

      id = R.id.flying_from_container;
      View flyingFromContainer = rootView.findViewById(id);
      if (flyingFromContainer == null) {
        break missingId;
      }

      id = R.id.flying_from_group;
      Group flyingFromGroup = (Group) rootView.findViewById(id);
      if (flyingFromGroup == null) {
        break missingId;
      }

      id = R.id.flying_from_hint;
      TextView flyingFromHint = (TextView) rootView.findViewById(id);
      if (flyingFromHint == null) {
        break missingId;
      }

      id = R.id.flying_from_icon;
      ImageView flyingFromIcon = (ImageView) rootView.findViewById(id);
      if (flyingFromIcon == null) {
        break missingId;
      }

      id = R.id.flying_from_label;
      TextView flyingFromLabel = (TextView) rootView.findViewById(id);
      if (flyingFromLabel == null) {
        break missingId;
      }

      id = R.id.flying_from_value;
      TextView flyingFromValue = (TextView) rootView.findViewById(id);
      if (flyingFromValue == null) {
        break missingId;
      }

      id = R.id.flying_where_separator;
      View flyingWhereSeparator = rootView.findViewById(id);
      if (flyingWhereSeparator == null) {
        break missingId;
      }

      // form_container is a ConstraintLayout inside the root and a different view from rootView; a
      // different class under this id fails with ClassCastException.
      id = R.id.form_container;
      ConstraintLayout formContainer = (ConstraintLayout) rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.how_long_auto_complete_text_view;
      AutoCompleteTextView howLongAutoComplete = (AutoCompleteTextView) rootView.findViewById(id);
      if (howLongAutoComplete == null) {
        break missingId;
      }

      id = R.id.how_long_container;
      View howLongContainer = rootView.findViewById(id);
      if (howLongContainer == null) {
        break missingId;
      }

      id = R.id.how_long_icon;
      ImageView howLongIcon = (ImageView) rootView.findViewById(id);
      if (howLongIcon == null) {
        break missingId;
      }

      id = R.id.how_long_label;
      TextView howLongLabel = (TextView) rootView.findViewById(id);
      if (howLongLabel == null) {
        break missingId;
      }

      id = R.id.how_long_round_rectangle;
      View howLongRoundRectangle = rootView.findViewById(id);
      if (howLongRoundRectangle == null) {
        break missingId;
      }

      id = R.id.how_long_text_input_layout;
      TextInputLayout howLongTextInputLayout = (TextInputLayout) rootView.findViewById(id);
      if (howLongTextInputLayout == null) {
        break missingId;
      }

      id = R.id.how_long_value;
      TextView howLongValue = (TextView) rootView.findViewById(id);
      if (howLongValue == null) {
        break missingId;
      }

      id = R.id.passengers_barrier_bottom;
      Barrier passengersBarrierBottom = (Barrier) rootView.findViewById(id);
      if (passengersBarrierBottom == null) {
        break missingId;
      }

      id = R.id.passengers_container;
      View passengersContainer = rootView.findViewById(id);
      if (passengersContainer == null) {
        break missingId;
      }

      id = R.id.passengers_hint;
      TextView passengersHint = (TextView) rootView.findViewById(id);
      if (passengersHint == null) {
        break missingId;
      }

      id = R.id.passengers_icon;
      ImageView passengersIcon = (ImageView) rootView.findViewById(id);
      if (passengersIcon == null) {
        break missingId;
      }

      id = R.id.passengers_label;
      TextView passengersLabel = (TextView) rootView.findViewById(id);
      if (passengersLabel == null) {
        break missingId;
      }

      id = R.id.passengers_round_rectangle;
      View passengersRoundRectangle = rootView.findViewById(id);
      if (passengersRoundRectangle == null) {
        break missingId;
      }

      id = R.id.passengers_value;
      TextView passengersValue = (TextView) rootView.findViewById(id);
      if (passengersValue == null) {
        break missingId;
      }

      id = R.id.primary_button;
      View primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }
      // As with the clear button, this subtree is bound at once, so a failure inside
      // ViewholderPrimaryButtonBinding.bind surfaces here before top_barrier and the views after
      // it are looked up.
      ViewholderPrimaryButtonBinding binding_primaryButton = ViewholderPrimaryButtonBinding.bind(primaryButton);

      id = R.id.top_barrier;
      Barrier topBarrier = (Barrier) rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.when_container;
      View whenContainer = rootView.findViewById(id);
      if (whenContainer == null) {
        break missingId;
      }

      id = R.id.when_flexible_barrier_bottom;
      Barrier whenFlexibleBarrierBottom = (Barrier) rootView.findViewById(id);
      if (whenFlexibleBarrierBottom == null) {
        break missingId;
      }

      id = R.id.when_hint;
      TextView whenHint = (TextView) rootView.findViewById(id);
      if (whenHint == null) {
        break missingId;
      }

      id = R.id.when_icon;
      ImageView whenIcon = (ImageView) rootView.findViewById(id);
      if (whenIcon == null) {
        break missingId;
      }

      id = R.id.when_label;
      TextView whenLabel = (TextView) rootView.findViewById(id);
      if (whenLabel == null) {
        break missingId;
      }

      id = R.id.when_round_rectangle;
      View whenRoundRectangle = rootView.findViewById(id);
      if (whenRoundRectangle == null) {
        break missingId;
      }

      id = R.id.when_value;
      TextView whenValue = (TextView) rootView.findViewById(id);
      if (whenValue == null) {
        break missingId;
      }

      id = R.id.where_to_barrier_bottom;
      Barrier whereToBarrierBottom = (Barrier) rootView.findViewById(id);
      if (whereToBarrierBottom == null) {
        break missingId;
      }

      id = R.id.where_to_container;
      View whereToContainer = rootView.findViewById(id);
      if (whereToContainer == null) {
        break missingId;
      }

      id = R.id.where_to_hint;
      TextView whereToHint = (TextView) rootView.findViewById(id);
      if (whereToHint == null) {
        break missingId;
      }

      id = R.id.where_to_icon;
      ImageView whereToIcon = (ImageView) rootView.findViewById(id);
      if (whereToIcon == null) {
        break missingId;
      }

      id = R.id.where_to_label;
      TextView whereToLabel = (TextView) rootView.findViewById(id);
      if (whereToLabel == null) {
        break missingId;
      }

      id = R.id.where_to_value;
      TextView whereToValue = (TextView) rootView.findViewById(id);
      if (whereToValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // root of another class passes all the checks above and then fails with ClassCastException
      // instead of the missing-view error.
      return new HolidaySearchFormBinding((ConstraintLayout) rootView, binding_clearButton,
          flexibleAutoComplete, flexibleContainer, flexibleDivider, flexibleGroup, flexibleLabel,
          flexibleTextInputLayout, flexibleValue, flyingFromAndWhereToBackground,
          flyingFromBarrierBottom, flyingFromContainer, flyingFromGroup, flyingFromHint,
          flyingFromIcon, flyingFromLabel, flyingFromValue, flyingWhereSeparator, formContainer,
          howLongAutoComplete, howLongContainer, howLongIcon, howLongLabel, howLongRoundRectangle,
          howLongTextInputLayout, howLongValue, passengersBarrierBottom, passengersContainer,
          passengersHint, passengersIcon, passengersLabel, passengersRoundRectangle,
          passengersValue, binding_primaryButton, topBarrier, whenContainer,
          whenFlexibleBarrierBottom, whenHint, whenIcon, whenLabel, whenRoundRectangle, whenValue,
          whereToBarrierBottom, whereToContainer, whereToHint, whereToIcon, whereToLabel,
          whereToValue);
    }
    // Reached only when a lookup broke out of the block; getResourceName turns the numeric id into
    // its full resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to handle it must
    // catch that type rather than an inflation or resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
