// Stand-in for the Bukkit API: hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    /** Each listener's @EventHandler methods, in the order the listeners were registered. */
    public final Map<Listener, List<Method>> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        List<Method> methods = new ArrayList<>();
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) {
                methods.add(m);
            }
        }
        handlers.put(listener, methods);
    }

    /** Goes over a copy, since a handler may register or unregister listeners. */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, List<Method>> e : new ArrayList<>(handlers.entrySet())) {
            for (Method m : e.getValue()) {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(e.getKey(), event);
                    } catch (ReflectiveOperationException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
