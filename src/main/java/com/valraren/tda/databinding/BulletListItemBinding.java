/*
 * Wraps a layout whose root is a BulletListItem view. The private constructor takes that single
 * view, getRoot returns it, and there are no child lookups.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.BulletListItem;

public final class BulletListItemBinding implements ViewBinding {
  @NonNull
  public final BulletListItem root;

  private BulletListItemBinding(@NonNull BulletListItem rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public BulletListItem getRoot() {
    return root;
  }

}
