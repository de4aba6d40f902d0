/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): a subscriber to SDK
 * events of one type.
 */
package com.appboy.events;

public interface IEventSubscriber<T> {

    void trigger(T event);
}
