package com.valraren.tda.compkit.base.fragments;

import com.valraren.tda.compkit.base.activities.BasePresenterView;

/**
 * View contract for fragments: adds progress and empty-state toggles and a refresh callback to
 * BasePresenterView.
 */
public interface BaseFragmentView extends BasePresenterView {

    /**
     * Show progress indicator.
     */
    void showProgress();

    /**
     * Hide progress indicator.
     */
    void hideProgress();

    /**
     * Show empty state.
     */
    void showEmptyState();

    /**
     * Hide empty state.
     */
    void hideEmptyState();

    /**
     * Inform that data need to be refreshed.
     */
    void onRefresh();

}
