/*
 * Forwards Android lifecycle events to a ViewLifecycleObserver through the lifecycle library's
 * GeneratedAdapter interface. Only ON_START and ON_STOP reach the observer, as onStart and onStop.
 * Every other event, and every onAny pass, returns without calling it.
 */
package com.valraren.tda.compkit.ui.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle events to the ViewLifecycleObserver.
 */
@SuppressWarnings({"PMD.CyclomaticComplexity", "PMD.MissingStaticMethodInNonInstantiatableClass", "PMD.MissingBreakInSwitch", "PMD"})
public class ViewLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    // The observer that receives onStart and onStop, fixed at construction.
    public final ViewLifecycleObserver mReceiver;

    /**
     * ViewLifecycleObserver_LifecycleAdapter constructor.
     *
     * @param viewLifecycleObserver the object to receive the calls
     */
    public ViewLifecycleObserver_LifecycleAdapter(final ViewLifecycleObserver viewLifecycleObserver) {
        mReceiver = viewLifecycleObserver;
    }

    @Override
    public void callMethods(
            final LifecycleOwner owner,
            final Lifecycle.Event event,
            final boolean onAny,
            final MethodCallsLogger logger
    ) {

        boolean hasLogger = logger != null;
        // The onAny pass is dropped at once because the receiver has only start and stop handlers,
        // so each event is acted on only in the call where onAny is false.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, onStart runs only if approveCall allows it, which lets the
            // lifecycle library suppress a repeated call for the same event; with no logger it
            // always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }

        // ON_STOP is handled the same way; any other event matches neither check and does nothing.
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
    }
}
