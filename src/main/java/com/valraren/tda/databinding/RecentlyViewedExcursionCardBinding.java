/*
 * Caches references to the views of a card for a recently viewed excursion, whose root is a
 * CardView. bind looks up seven children by ID in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it builds the binding, and the constructor keeps
 * the root and five of those children as public fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class RecentlyViewedExcursionCardBinding implements ViewBinding {

@NonNull
public final CardView rootView;

@NonNull
public final TextView dates;

@NonNull
public final ImageView excursionImage;

@NonNull
public final TextView excursionTitle;

@NonNull
public final TextView location;

@NonNull
public final ConstraintLayout recentlyViewedRoot;

/**
 * datesIcon and separator arrive here but are not stored, so bind requires them in the layout
 * without exposing them.
 */
private RecentlyViewedExcursionCardBinding(@NonNull CardView rootView,
  @NonNull TextView dates, @NonNull ImageView datesIcon, @NonNull ImageView excursionImage,
  @NonNull TextView excursionTitle, @NonNull TextView location,
  @NonNull ConstraintLayout recentlyViewedRoot, @NonNull View separator) {
this.rootView = rootView;
this.dates = dates;
this.excursionImage = excursionImage;
this.excursionTitle = excursionTitle;
this.location = location;
this.recentlyViewedRoot = recentlyViewedRoot;
}

@Override
@NonNull
public CardView getRoot() {
return rootView;
}

@NonNull
public static RecentlyViewedExcursionCardBinding bind(@NonNull View rootView) {
// id is reassigned before every lookup so the throw after the labeled block can report which view
// failed; the check order decides which ID is named when several are missing, for example dates
// before dates_icon.
int id;
missingId: {
id = R.id.dates;
TextView dates = rootView.findViewById(id);
if (dates == null) {
  break missingId;
}

id = R.id.dates_icon;
ImageView datesIcon = rootView.findViewById(id);
if (datesIcon == null) {
  break missingId;
}

id = R.id.excursion_image;
ImageView excursionImage = rootView.findViewById(id);
if (excursionImage == null) {
  break missingId;
}

id = R.id.excursion_title;
TextView excursionTitle = rootView.findViewById(id);
if (excursionTitle == null) {
  break missingId;
}

id = R.id.location;
TextView location = rootView.findViewById(id);
if (location == null) {
  break missingId;
}

id = R.id.recently_viewed_root;
ConstraintLayout recentlyViewedRoot = rootView.findViewById(id);
if (recentlyViewedRoot == null) {
  break missingId;
}

id = R.id.separator;
// The separator is fetched as a plain View since only its presence is checked.
View separator = rootView.findViewById(id);
if (separator == null) {
  break missingId;
}

// Casting the root to CardView fails with ClassCastException if bind is given a view of another
// type.
return new RecentlyViewedExcursionCardBinding((CardView) rootView, dates, datesIcon,
    excursionImage, excursionTitle, location, recentlyViewedRoot, separator);
}
// Only reachable via break missingId; the resource name of the last looked-up ID goes into the
// message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
