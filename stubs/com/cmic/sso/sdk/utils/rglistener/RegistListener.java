/*
 * Stand-in for the carrier sign-in SDK (com.cmic.sso.sdk), a sign-in service that can't be had
 * here: the custom buttons registered for the SDK's login page, by key.
 */
package com.cmic.sso.sdk.utils.rglistener;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistListener {
    private static final RegistListener INSTANCE = new RegistListener();
    private final Map<String, CustomInterface> listeners = new LinkedHashMap<>();

    public static RegistListener getInstance() {
        return INSTANCE;
    }

    public void add(String key, CustomInterface customInterface) {
        listeners.put(key, customInterface);
    }

    public Map<String, CustomInterface> getListeners() {
        return listeners;
    }
}
