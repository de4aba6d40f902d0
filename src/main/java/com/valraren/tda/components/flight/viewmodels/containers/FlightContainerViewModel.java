/*
 * Wraps a list of view models as one container, keeping the given list itself without copying it.
 */
package com.valraren.tda.components.flight.viewmodels.containers;

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel;

import java.util.List;

public class FlightContainerViewModel {
    public final List<BaseViewModel> items;

    public FlightContainerViewModel(List<BaseViewModel> items) {
        this.items = items;
    }
}
