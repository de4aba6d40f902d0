/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): the SDK's
 * container of services, looked up by type.
 */
package com.gigya.android.sdk.containers;

import java.util.HashMap;
import java.util.Map;

public class IoCContainer {

    private final Map<Class<?>, Object> bindings = new HashMap<>();

    public synchronized <T> IoCContainer bind(Class<T> type, T instance) {
        bindings.put(type, instance);
        return this;
    }

    public synchronized <T> T get(Class<T> type) throws Exception {
        Object instance = bindings.get(type);
        if (instance == null) {
            throw new Exception("No binding for " + type.getName());
        }
        return type.cast(instance);
    }
}
