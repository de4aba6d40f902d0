/*
 * Wraps an already inflated flight highlight row, whose root must be a ConstraintLayout, and
 * exposes its children as final fields so callers do not repeat lookups. The static bind method is
 * the only way to get an instance. It finds every required child by resource ID in a fixed order,
 * builds the nested badge binding for the status view, and passes everything to the private
 * constructor. If any child is missing, bind throws a NullPointerException naming the first
 * missing ID. The barrier and middle guideline are looked up and must exist, but no field keeps
 * them.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class FlightViewholderHighlightBinding implements ViewBinding {
    /**
     * The very object passed to bind, cast to ConstraintLayout; getRoot returns this reference.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Field names here drop the flight prefix of their layout IDs, so this one holds the child
     * found under flight_airlines_logo.
     */
    @NonNull
    public final ImageView airlinesLogo;

    @NonNull
    public final TextView airlinesName;

    @NonNull
    public final TextView destinationAirport;

    @NonNull
    public final TextView destinationAirportCode;

    @NonNull
    public final TextView destinationScheduledTime;

    @NonNull
    public final TextView destinationTime;

    @NonNull
    public final TextView legTitle;

    /**
     * Found under flight_number; unlike most fields here, the name keeps the flight prefix.
     */
    @NonNull
    public final TextView flightNumber;

    @NonNull
    public final TextView originAirport;

    @NonNull
    public final TextView originAirportCode;

    @NonNull
    public final TextView originScheduledTime;

    @NonNull
    public final TextView originTime;

    @NonNull
    public final ImageView flightPath;

    /**
     * Found under flight_path_icon and typed as TintedIconImageView, so bind needs that exact view
     * class at that ID or the assignment from findViewById fails with a ClassCastException.
     */
    @NonNull
    public final TintedIconImageView flightPathIcon;

    /**
     * Not a view but a TuiBadgeBinding, built by TuiBadgeBinding.bind from the child with ID
     * flight_status.
     */
    @NonNull
    public final TuiBadgeBinding flightStatus;

    /**
     * Comes from flight_time_scheduled_title, whose word order differs from the field name.
     */
    @NonNull
    public final TextView scheduledTimeTitle;

    /**
     * A ConstraintLayout Group found under scheduled_time_group; changing its visibility applies
     * to every view it references in the layout.
     */
    @NonNull
    public final Group scheduledTimeGroup;

    /**
     * Takes one argument per child that bind looked up, in lookup order, and keeps only those with
     * fields. flightAirportsBottomBarrier and flightMiddleGuideline are accepted and dropped.
     * Being private, it is reached only through bind, which passes no null argument.
     */
    private FlightViewholderHighlightBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView flightAirlinesLogo,
                                            @NonNull TextView flightAirlinesName,
                                            @NonNull Barrier flightAirportsBottomBarrier,
                                            @NonNull TextView flightDestinationAirport,
                                            @NonNull TextView flightDestinationAirportCode,
                                            @NonNull TextView flightDestinationScheduledTime,
                                            @NonNull TextView flightDestinationTime,
                                            @NonNull TextView flightLegTitle,
                                            @NonNull Guideline flightMiddleGuideline,
                                            @NonNull TextView flightNumber,
                                            @NonNull TextView flightOriginAirport,
                                            @NonNull TextView flightOriginAirportCode,
                                            @NonNull TextView flightOriginScheduledTime,
                                            @NonNull TextView flightOriginTime,
                                            @NonNull ImageView flightPath,
                                            @NonNull TintedIconImageView flightPathIcon,
                                            @NonNull TuiBadgeBinding flightStatus,
                                            @NonNull TextView flightTimeScheduledTitle,
                                            @NonNull Group scheduledTimeGroup) {
        // Parameter names follow the layout IDs while field names mostly drop the flight prefix,
        // e.g. flightAirlinesLogo is stored as airlinesLogo.
        this.rootLayout = rootView;
        this.airlinesLogo = flightAirlinesLogo;
        this.airlinesName = flightAirlinesName;
        this.destinationAirport = flightDestinationAirport;
        this.destinationAirportCode = flightDestinationAirportCode;
        this.destinationScheduledTime = flightDestinationScheduledTime;
        this.destinationTime = flightDestinationTime;
        this.legTitle = flightLegTitle;
        this.flightNumber = flightNumber;
        this.originAirport = flightOriginAirport;
        this.originAirportCode = flightOriginAirportCode;
        this.originScheduledTime = flightOriginScheduledTime;
        this.originTime = flightOriginTime;
        this.flightPath = flightPath;
        this.flightPathIcon = flightPathIcon;
        // Stores the nested badge binding rather than the raw status view that bind found.
        this.flightStatus = flightStatus;
        // flightTimeScheduledTitle is stored as scheduledTimeTitle, with the words reordered.
        this.scheduledTimeTitle = flightTimeScheduledTitle;
        this.scheduledTimeGroup = scheduledTimeGroup;
    }

    /**
     * Meets the ViewBinding contract and narrows the return type to ConstraintLayout, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Resolves each required child with findViewById, which searches rootView and its descendants,
     * then builds the binding from them. Lookups run in a fixed order and stop at the first null,
     * so when several IDs are missing only the earliest in that order is reported. The root is
     * cast to ConstraintLayout only at the end, so a root of another type throws
     * ClassCastException, but only after every child was found.
     */
    @NonNull
    public static FlightViewholderHighlightBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a failed lookup it still holds that ID,
        // and the exception message below names it.
        int id;
        // Labelled block: each successful path returns from inside it, so control reaches its end
        // only when some lookup returned null.
        missingId:
        {
            id = R.id.flight_airlines_logo;
            ImageView flightAirlinesLogo = rootView.findViewById(id);
            if (flightAirlinesLogo != null) {
                id = R.id.flight_airlines_name;
                TextView flightAirlinesName = rootView.findViewById(id);
                if (flightAirlinesName != null) {
                    // The barrier is looked up only to require that it exists; a layout without it
                    // makes bind throw even though no field exposes it.
                    id = R.id.flight_airports_bottom_barrier;
                    Barrier flightAirportsBottomBarrier = rootView.findViewById(id);
                    if (flightAirportsBottomBarrier != null) {
                        id = R.id.flight_destination_airport;
                        TextView flightDestinationAirport = rootView.findViewById(id);
                        if (flightDestinationAirport != null) {
                            id = R.id.flight_destination_airport_code;
                            TextView flightDestinationAirportCode = rootView.findViewById(id);
                            if (flightDestinationAirportCode != null) {
                                id = R.id.flight_destination_scheduled_time;
                                TextView flightDestinationScheduledTime = rootView.findViewById(id);
                                if (flightDestinationScheduledTime != null) {
                                    id = R.id.flight_destination_time;
                                    TextView flightDestinationTime = rootView.findViewById(id);
                                    if (flightDestinationTime != null) {
                                        id = R.id.flight_leg_title;
                                        TextView flightLegTitle = rootView.findViewById(id);
                                        if (flightLegTitle != null) {
                                            // Same rule as the barrier: the guideline must be
                                            // present for bind to succeed, yet the constructor
                                            // drops it.
                                            id = R.id.flight_middle_guideline;
                                            Guideline flightMiddleGuideline = rootView.findViewById(id);
                                            if (flightMiddleGuideline != null) {
                                                id = R.id.flight_number;
                                                TextView flightNumber = rootView.findViewById(id);
                                                if (flightNumber != null) {
                                                    id = R.id.flight_origin_airport;
                                                    TextView flightOriginAirport = rootView.findViewById(id);
                                                    if (flightOriginAirport != null) {
                                                        id = R.id.flight_origin_airport_code;
                                                        TextView flightOriginAirportCode = rootView.findViewById(id);
                                                        if (flightOriginAirportCode != null) {
                                                            id = R.id.flight_origin_scheduled_time;
                                                            TextView flightOriginScheduledTime = rootView.findViewById(id);
                                                            if (flightOriginScheduledTime != null) {
                                                                id = R.id.flight_origin_time;
                                                                TextView flightOriginTime = rootView.findViewById(id);
                                                                if (flightOriginTime != null) {
                                                                    id = R.id.flight_path;
                                                                    ImageView flightPath = rootView.findViewById(id);
                                                                    if (flightPath != null) {
                                                                        id = R.id.flight_path_icon;
                                                                        TintedIconImageView flightPathIcon = rootView.findViewById(id);
                                                                        if (flightPathIcon != null) {
                                                                            id = R.id.flight_status;
                                                                            // Found as a plain View because its own children are
                                                                            // resolved by the nested binding built next.
                                                                            View flightStatus = rootView.findViewById(id);
                                                                            if (flightStatus != null) {
                                                                                // Built as soon as its root is found, before the
                                                                                // remaining lookups. If a later lookup fails, this
                                                                                // binding is thrown away and the message names that
                                                                                // later ID. Any exception from TuiBadgeBinding.bind
                                                                                // itself propagates out of this method.
                                                                                TuiBadgeBinding flightStatusBinding = TuiBadgeBinding.bind(flightStatus);
                                                                                id = R.id.flight_time_scheduled_title;
                                                                                TextView flightTimeScheduledTitle = rootView.findViewById(id);
                                                                                if (flightTimeScheduledTitle != null) {
                                                                                    id = R.id.scheduled_time_group;
                                                                                    Group scheduledTimeGroup = rootView.findViewById(id);
                                                                                    if (scheduledTimeGroup != null) {
                                                                                        // Arguments follow the lookup order and include the
                                                                                        // barrier and guideline, which the constructor
                                                                                        // discards. Example: a FrameLayout root with every
                                                                                        // child present passes all checks above and then
                                                                                        // fails here with ClassCastException.
                                                                                        return new FlightViewholderHighlightBinding((ConstraintLayout) rootView,
                                                                                                flightAirlinesLogo,
                                                                                                flightAirlinesName,
                                                                                                flightAirportsBottomBarrier,
                                                                                                flightDestinationAirport,
                                                                                                flightDestinationAirportCode,
                                                                                                flightDestinationScheduledTime,
                                                                                                flightDestinationTime,
                                                                                                flightLegTitle,
                                                                                                flightMiddleGuideline,
                                                                                                flightNumber,
                                                                                                flightOriginAirport,
                                                                                                flightOriginAirportCode,
                                                                                                flightOriginScheduledTime,
                                                                                                flightOriginTime,
                                                                                                flightPath,
                                                                                                flightPathIcon,
                                                                                                flightStatusBinding,
                                                                                                flightTimeScheduledTitle,
                                                                                                scheduledTimeGroup);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a nested null check failed; leaving the block lands on the throw
            // below.
            break missingId;
        }
        // getResourceName yields the full package:type/entry name, so a missing flight_leg_title
        // is reported as a name ending in id/flight_leg_title, not as a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
