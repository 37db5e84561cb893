// Stand-in for the host program's LookupServiceFacade: the services the GUI registered at start.
package gui.installation.services;

import java.util.HashMap;
import java.util.Map;

public class LookupServiceFacade {

    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public static synchronized Object get(Class<?> type) {
        return services.get(type);
    }
}
