package com.valraren.tda.compkit.base.activities;

import androidx.annotation.NonNull;

import com.valraren.tda.core.errors.NetworkError;

/**
 * Contract a presenter uses to reach its view: report network errors and check whether the view is
 * still active.
 */
public interface BasePresenterView {

    /**
     * Show network error to user.
     *
     * @param error NetworkError
     */
    void showNetworkError(NetworkError error);

    /**
     * Whether page is active or not.
     *
     * @return isActive
     */
    boolean isViewActive();
}
