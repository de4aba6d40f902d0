/*
 * Binds a scrollable wrapper whose ConstraintLayout root includes the flight search form fragment
 * layout. bind finds the included view, passes it to FlightSearchFormFragmentBinding.bind, and
 * stores the resulting binding. The included view's own root must therefore also be a
 * ConstraintLayout that has all of that binding's required children.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightSearchFormFragmentScrollableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlightSearchFormFragmentBinding formFragmentInclude;

  private FlightSearchFormFragmentScrollableBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlightSearchFormFragmentBinding formFragmentInclude) {
    this.rootView = rootView;
    this.formFragmentInclude = formFragmentInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchFormFragmentScrollableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set only on the failure path, but the effect is the same as in the other bind
      // methods: the message names flight_search_form_fragment_include.
      View formFragmentInclude = rootView.findViewById(R.id.flight_search_form_fragment_include);
      if (formFragmentInclude == null) {
        id = R.id.flight_search_form_fragment_include;
        break missingId;
      }
      // If a child inside the include is missing, the nested binding throws its own exception, and
      // that message names the child rather than the include.
      FlightSearchFormFragmentBinding binding_formFragmentInclude = FlightSearchFormFragmentBinding.bind(formFragmentInclude);

      return new FlightSearchFormFragmentScrollableBinding((ConstraintLayout) rootView,
          binding_formFragmentInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
