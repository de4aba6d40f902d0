/*
 * Holds typed references to the five views of a ticket product row: name, price, a remove image, a
 * count text and an add image. It can be built in two ways. inflate creates the layout and then
 * passes it to bind, and bind works on a view that was already inflated. bind looks up the views
 * in a fixed order and throws with the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Binding for one ticket product: name, price, and the remove/add buttons around the chosen count.
 */
public final class MeltemexTicketItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final ImageView ticketRemoveImageView;

  @NonNull
  public final TextView selectedNumberOfTickets;

  @NonNull
  public final ImageView ticketAddImageView;

  private MeltemexTicketItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView productNameTextView, @NonNull TextView productPriceTextView, @NonNull ImageView ticketRemoveImageView, @NonNull TextView selectedNumberOfTickets, @NonNull ImageView ticketAddImageView) {
    this.rootView = rootView;
    this.productNameTextView = productNameTextView;
    this.productPriceTextView = productPriceTextView;
    this.ticketRemoveImageView = ticketRemoveImageView;
    this.selectedNumberOfTickets = selectedNumberOfTickets;
    this.ticketAddImageView = ticketAddImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Entry point when no view exists yet. It inflates meltemex_ticket_item_view and then applies
   * the same checks as bind.
   */
  @NonNull
  public static MeltemexTicketItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here, so the parent, when given, only supplies layout parameters to
    // the new root, and the root is returned unattached.
    View root = inflater.inflate(R.layout.meltemex_ticket_item_view, parent, false);
    if (attachToParent) {
      // The view is attached as a separate step. With attachToParent true and a null parent, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeltemexTicketItemViewBinding bind(@NonNull View rootView) {
    // After each lookup, id holds the id just tried, so a break names the first missing view.
    int id;
    missingId: {
      id = R.id.product_name_text_view;
      TextView productNameTextView = rootView.findViewById(id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.product_price_text_view;
      TextView productPriceTextView = rootView.findViewById(id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = R.id.ticket_remove_image_view;
      ImageView ticketRemoveImageView = rootView.findViewById(id);
      if (ticketRemoveImageView == null) {
        break missingId;
      }

      // The count text sits between the remove and add images in lookup order, so a layout missing
      // both images reports the remove image first.
      id = R.id.selected_number_of_tickets;
      TextView selectedNumberOfTickets = rootView.findViewById(id);
      if (selectedNumberOfTickets == null) {
        break missingId;
      }

      id = R.id.ticket_add_image_view;
      ImageView ticketAddImageView = rootView.findViewById(id);
      if (ticketAddImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new MeltemexTicketItemViewBinding((LinearLayout) rootView, productNameTextView, productPriceTextView, ticketRemoveImageView, selectedNumberOfTickets, ticketAddImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
