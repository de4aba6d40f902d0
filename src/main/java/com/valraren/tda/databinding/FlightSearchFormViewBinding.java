/*
 * Wraps the search form's ConstraintLayout and gives typed access to its parts: the flying-from,
 * flying-to, dates and passenger rows, a one-way or return radio group, a season switch, and two
 * nested button bindings. A caller passes an inflated root to the static bind. That method looks
 * up every required child by id in a fixed order and hands them all to the private constructor,
 * which keeps only the views exposed as fields. Every field is final and set once, so an instance
 * is a fixed snapshot of one inflated view tree and must be rebuilt if that tree is inflated
 * again.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valraren.tda.R;

/**
 * Instances come only from bind because the constructor is private, and getRoot returns the same
 * layout that was passed to bind.
 */
public final class FlightSearchFormViewBinding implements ViewBinding {
  /**
   * The layout passed to bind, and the same object as the constructor's root argument; getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child binding over the view with id clear_button, built from a view that already sits in this
   * form's tree rather than from a separate inflation.
   */
  @NonNull
  public final TransparentButtonBinding clearButton;

  /**
   * Each of the four rows (flying from, flying to, dates, passengers) exposes a container, a hint,
   * a label and a value view. The row icons, barriers and backgrounds must exist for bind to
   * succeed, but no field keeps them.
   */
  @NonNull
  public final View datesContainer;

  @NonNull
  public final TextView datesHint;

  @NonNull
  public final TextView datesLabel;

  @NonNull
  public final TextView datesValue;

  @NonNull
  public final View flyingFromContainer;

  @NonNull
  public final TextView flyingFromHint;

  @NonNull
  public final TextView flyingFromLabel;

  @NonNull
  public final TextView flyingFromValue;

  @NonNull
  public final View flyingToContainer;

  @NonNull
  public final TextView flyingToHint;

  @NonNull
  public final TextView flyingToLabel;

  @NonNull
  public final TextView flyingToValue;

  @NonNull
  public final View passengersContainer;

  @NonNull
  public final TextView passengersHint;

  @NonNull
  public final TextView passengersLabel;

  @NonNull
  public final TextView passengersValue;

  /**
   * Built from the view with id primary_button; like clearButton, it is a nested binding over a
   * view already inside this tree.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding primaryButton;

  /**
   * Found by id rb_flight_search_group; this field and the two flags below drop the rb_ prefix
   * that their ids use.
   */
  @NonNull
  public final RadioGroup flightSearchGroup;

  @NonNull
  public final AppCompatRadioButton oneWayFlag;

  @NonNull
  public final AppCompatRadioButton returnFlag;

  @NonNull
  public final SwitchMaterial seasonSwitcher;

  /**
   * A ConstraintLayout Group, which applies one visibility setting to every view it references.
   */
  @NonNull
  public final Group seasonSwitcherGroup;

  @NonNull
  public final TextView seasonSwitcherText;

  /**
   * Receives every view that bind found, including barriers, icons, separators, the background and
   * a second reference to the root, but assigns only the ones that have matching fields.
   */
  private FlightSearchFormViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransparentButtonBinding clearButton, @NonNull Barrier datesBarrierBottom,
      @NonNull View datesContainer, @NonNull TextView datesHint, @NonNull ImageView datesIcon,
      @NonNull TextView datesLabel, @NonNull View datesRoundRectangle,
      @NonNull TextView datesValue, @NonNull ConstraintLayout root,
      @NonNull View flyingFromAndWhereToBackground, @NonNull Barrier flyingFromBarrierBottom,
      @NonNull View flyingFromContainer, @NonNull TextView flyingFromHint,
      @NonNull ImageView flyingFromIcon, @NonNull TextView flyingFromLabel,
      @NonNull TextView flyingFromValue, @NonNull View flyingToContainer,
      @NonNull TextView flyingToHint, @NonNull ImageView flyingToIcon,
      @NonNull TextView flyingToLabel, @NonNull TextView flyingToValue,
      @NonNull View flyingWhereSeparator, @NonNull Barrier passengersBarrierBottom,
      @NonNull View passengersContainer, @NonNull TextView passengersHint,
      @NonNull ImageView passengersIcon, @NonNull TextView passengersLabel,
      @NonNull View passengersRoundRectangle, @NonNull TextView passengersValue,
      @NonNull ViewholderPrimaryButtonBinding primaryButton,
      @NonNull RadioGroup flightSearchGroup, @NonNull AppCompatRadioButton oneWayFlag,
      @NonNull AppCompatRadioButton returnFlag, @NonNull SwitchMaterial seasonSwitcher,
      @NonNull Group seasonSwitcherGroup, @NonNull ImageView seasonSwitcherIcon,
      @NonNull View seasonSwitcherLine, @NonNull TextView seasonSwitcherText,
      @NonNull Barrier topBarrier, @NonNull Barrier whereToBarrierBottom) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.datesContainer = datesContainer;
    this.datesHint = datesHint;
    this.datesLabel = datesLabel;
    this.datesValue = datesValue;
    this.flyingFromContainer = flyingFromContainer;
    this.flyingFromHint = flyingFromHint;
    this.flyingFromLabel = flyingFromLabel;
    this.flyingFromValue = flyingFromValue;
    this.flyingToContainer = flyingToContainer;
    this.flyingToHint = flyingToHint;
    this.flyingToLabel = flyingToLabel;
    this.flyingToValue = flyingToValue;
    this.passengersContainer = passengersContainer;
    this.passengersHint = passengersHint;
    this.passengersLabel = passengersLabel;
    this.passengersValue = passengersValue;
    this.primaryButton = primaryButton;
    this.flightSearchGroup = flightSearchGroup;
    this.oneWayFlag = oneWayFlag;
    this.returnFlag = returnFlag;
    this.seasonSwitcher = seasonSwitcher;
    this.seasonSwitcherGroup = seasonSwitcherGroup;
    this.seasonSwitcherText = seasonSwitcherText;
  }

  /**
   * Returns the stored root, so callers holding only a ViewBinding can still reach the form's top
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchFormViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is reassigned before each findViewById so that,
    // when control leaves the labeled block early, id names the view that failed.
    int id;
    // Breaking out of this labeled block is the only failure path: it skips the constructor and
    // lands on the exception below, while a full pass returns from inside the block.
    missingId: {
      id = R.id.clear_button;
      View clear_button = rootView.findViewById(id);
      // Unlike the later checks, clear_button is tested for presence and the rest of the method
      // nests inside this if. A missing clear_button therefore falls off the block with id still
      // equal to R.id.clear_button, which gives the same error as a break.
      if (clear_button != null) {
        // The nested binding is built as soon as clear_button is found, before the remaining
        // lookups, so it is created even when a later id turns out to be missing.
        TransparentButtonBinding binding_clear_button = TransparentButtonBinding.bind(clear_button);
        id = R.id.dates_barrier_bottom;
        Barrier dates_barrier_bottom = (Barrier) rootView.findViewById(id);
        if (dates_barrier_bottom == null) {
          break missingId;
        }

        id = R.id.dates_container;
        View dates_container = rootView.findViewById(id);
        if (dates_container == null) {
          break missingId;
        }

        // Example: if the layout lacks dates_hint, the dates_barrier_bottom and dates_container
        // checks pass, id becomes R.id.dates_hint, findViewById returns null, and the thrown
        // message ends with that id's resource name.
        id = R.id.dates_hint;
        TextView dates_hint = (TextView) rootView.findViewById(id);
        if (dates_hint == null) {
          break missingId;
        }

        id = R.id.dates_icon;
        ImageView dates_icon = (ImageView) rootView.findViewById(id);
        if (dates_icon == null) {
          break missingId;
        }

        id = R.id.dates_label;
        TextView dates_label = (TextView) rootView.findViewById(id);
        if (dates_label == null) {
          break missingId;
        }

        id = R.id.dates_round_rectangle;
        View dates_round_rectangle = rootView.findViewById(id);
        if (dates_round_rectangle == null) {
          break missingId;
        }

        id = R.id.dates_value;
        TextView dates_value = (TextView) rootView.findViewById(id);
        if (dates_value == null) {
          break missingId;
        }

        // rootView itself must be a ConstraintLayout. If it is not, this cast throws
        // ClassCastException after the dates views have already been found, and no missing-id
        // message is produced.
        ConstraintLayout root = (ConstraintLayout) rootView;

        id = R.id.flying_from_and_where_to_background;
        View flying_from_and_where_to_background = rootView.findViewById(id);
        if (flying_from_and_where_to_background == null) {
          break missingId;
        }

        id = R.id.flying_from_barrier_bottom;
        Barrier flying_from_barrier_bottom = (Barrier) rootView.findViewById(id);
        if (flying_from_barrier_bottom == null) {
          break missingId;
        }

        id = R.id.flying_from_container;
        View flying_from_container = rootView.findViewById(id);
        if (flying_from_container == null) {
          break missingId;
        }

        id = R.id.flying_from_hint;
        TextView flying_from_hint = (TextView) rootView.findViewById(id);
        if (flying_from_hint == null) {
          break missingId;
        }

        id = R.id.flying_from_icon;
        ImageView flying_from_icon = (ImageView) rootView.findViewById(id);
        if (flying_from_icon == null) {
          break missingId;
        }

        id = R.id.flying_from_label;
        TextView flying_from_label = (TextView) rootView.findViewById(id);
        if (flying_from_label == null) {
          break missingId;
        }

        id = R.id.flying_from_value;
        TextView flying_from_value = (TextView) rootView.findViewById(id);
        if (flying_from_value == null) {
          break missingId;
        }

        id = R.id.flying_to_container;
        View flying_to_container = rootView.findViewById(id);
        if (flying_to_container == null) {
          break missingId;
        }

        id = R.id.flying_to_hint;
        TextView flying_to_hint = (TextView) rootView.findViewById(id);
        if (flying_to_hint == null) {
          break missingId;
        }

        id = R.id.flying_to_icon;
        ImageView flying_to_icon = (ImageView) rootView.findViewById(id);
        if (flying_to_icon == null) {
          break missingId;
        }

        id = R.id.flying_to_label;
        TextView flying_to_label = (TextView) rootView.findViewById(id);
        if (flying_to_label == null) {
          break missingId;
        }

        id = R.id.flying_to_value;
        TextView flying_to_value = (TextView) rootView.findViewById(id);
        if (flying_to_value == null) {
          break missingId;
        }

        id = R.id.flying_where_separator;
        View flying_where_separator = rootView.findViewById(id);
        if (flying_where_separator == null) {
          break missingId;
        }

        id = R.id.passengers_barrier_bottom;
        Barrier passengers_barrier_bottom = (Barrier) rootView.findViewById(id);
        if (passengers_barrier_bottom == null) {
          break missingId;
        }

        id = R.id.passengers_container;
        View passengers_container = rootView.findViewById(id);
        if (passengers_container == null) {
          break missingId;
        }

        id = R.id.passengers_hint;
        TextView passengers_hint = (TextView) rootView.findViewById(id);
        if (passengers_hint == null) {
          break missingId;
        }

        id = R.id.passengers_icon;
        ImageView passengers_icon = (ImageView) rootView.findViewById(id);
        if (passengers_icon == null) {
          break missingId;
        }

        id = R.id.passengers_label;
        TextView passengers_label = (TextView) rootView.findViewById(id);
        if (passengers_label == null) {
          break missingId;
        }

        id = R.id.passengers_round_rectangle;
        View passengers_round_rectangle = rootView.findViewById(id);
        if (passengers_round_rectangle == null) {
          break missingId;
        }

        id = R.id.passengers_value;
        TextView passengers_value = (TextView) rootView.findViewById(id);
        if (passengers_value == null) {
          break missingId;
        }

        // primary_button is fetched as a plain View with no cast, so only its id is checked here
        // before ViewholderPrimaryButtonBinding.bind wraps it.
        id = R.id.primary_button;
        View primary_button = rootView.findViewById(id);
        if (primary_button == null) {
          break missingId;
        }
        ViewholderPrimaryButtonBinding binding_primary_button = ViewholderPrimaryButtonBinding.bind(primary_button);

        id = R.id.rb_flight_search_group;
        RadioGroup rb_flight_search_group = (RadioGroup) rootView.findViewById(id);
        if (rb_flight_search_group == null) {
          break missingId;
        }

        id = R.id.rb_one_way_flag;
        AppCompatRadioButton rb_one_way_flag = (AppCompatRadioButton) rootView.findViewById(id);
        if (rb_one_way_flag == null) {
          break missingId;
        }

        id = R.id.rb_return_flag;
        AppCompatRadioButton rb_return_flag = (AppCompatRadioButton) rootView.findViewById(id);
        if (rb_return_flag == null) {
          break missingId;
        }

        id = R.id.season_switcher;
        SwitchMaterial season_switcher = (SwitchMaterial) rootView.findViewById(id);
        if (season_switcher == null) {
          break missingId;
        }

        id = R.id.season_switcher_group;
        Group season_switcher_group = (Group) rootView.findViewById(id);
        if (season_switcher_group == null) {
          break missingId;
        }

        id = R.id.season_switcher_icon;
        ImageView season_switcher_icon = (ImageView) rootView.findViewById(id);
        if (season_switcher_icon == null) {
          break missingId;
        }

        id = R.id.season_switcher_line;
        View season_switcher_line = rootView.findViewById(id);
        if (season_switcher_line == null) {
          break missingId;
        }

        id = R.id.season_switcher_text;
        TextView season_switcher_text = (TextView) rootView.findViewById(id);
        if (season_switcher_text == null) {
          break missingId;
        }

        id = R.id.top_barrier;
        Barrier top_barrier = (Barrier) rootView.findViewById(id);
        if (top_barrier == null) {
          break missingId;
        }

        // Last lookup; reaching the constructor call means every required id was found.
        id = R.id.where_to_barrier_bottom;
        Barrier where_to_barrier_bottom = (Barrier) rootView.findViewById(id);
        if (where_to_barrier_bottom == null) {
          break missingId;
        }

        // Arguments are positional and the root goes in twice, once as rootView and once as the
        // local root, so adding or removing a view means keeping this call and the constructor's
        // parameter list in the same order.
        return new FlightSearchFormViewBinding((ConstraintLayout) rootView, binding_clear_button,
            dates_barrier_bottom, dates_container, dates_hint, dates_icon, dates_label,
            dates_round_rectangle, dates_value, root, flying_from_and_where_to_background,
            flying_from_barrier_bottom, flying_from_container, flying_from_hint, flying_from_icon,
            flying_from_label, flying_from_value, flying_to_container, flying_to_hint,
            flying_to_icon, flying_to_label, flying_to_value, flying_where_separator,
            passengers_barrier_bottom, passengers_container, passengers_hint, passengers_icon,
            passengers_label, passengers_round_rectangle, passengers_value, binding_primary_button,
            rb_flight_search_group, rb_one_way_flag, rb_return_flag, season_switcher,
            season_switcher_group, season_switcher_icon, season_switcher_line, season_switcher_text,
            top_barrier, where_to_barrier_bottom);
      }
    }
    // Reached only through an early exit from the block. getResourceName turns the numeric id into
    // its package:type/entry name so the message is readable.
    String resourceName = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return promise, so a layout
    // missing any of these ids fails at bind time and not at some later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
