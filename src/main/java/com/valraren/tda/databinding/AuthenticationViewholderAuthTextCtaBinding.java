/*
 * Binds a layout with one TextView link under a ConstraintLayout root. bind finds it by id and
 * returns the binding, or throws a NullPointerException naming the id when it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class AuthenticationViewholderAuthTextCtaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView linkCta;

  private AuthenticationViewholderAuthTextCtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linkCta) {
    this.rootView = rootView;
    this.linkCta = linkCta;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationViewholderAuthTextCtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Single lookup, so link_cta is the only id that can be reported as missing.
      id = R.id.link_cta;
      TextView linkCta = (TextView) rootView.findViewById(id);
      if (linkCta == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after the child was found.
      return new AuthenticationViewholderAuthTextCtaBinding((ConstraintLayout) rootView, linkCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
