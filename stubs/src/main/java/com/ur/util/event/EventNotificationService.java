// Stand-in for the host program's EventNotificationService: keeps listeners per type, in registration order.
package com.ur.util.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventNotificationService {

    private static final Map<Class<?>, List<Object>> listeners = new HashMap<Class<?>, List<Object>>();

    /**
     * The owner is not kept: listeners stay registered.
     */
    public static synchronized <T> void register(Object owner, Class<T> type, T listener) {
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ArrayList<Object>());
        }
        listeners.get(type).add(listener);
    }

    /**
     * A copy, so listeners may register while others are being notified.
     */
    public static synchronized <T> List<T> listeners(Class<T> type) {
        List<T> result = new ArrayList<T>();
        if (listeners.containsKey(type)) {
            for (Object listener : listeners.get(type)) {
                result.add(type.cast(listener));
            }
        }
        return result;
    }
}
