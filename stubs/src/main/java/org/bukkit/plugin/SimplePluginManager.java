// Stand-in for the server (see README): keeps the plug-ins by name and passes events to their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class SimplePluginManager implements PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<RegisteredHandler> handlers = new ArrayList<>();

	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored and only public methods are scanned, whereas Bukkit ties
		// handlers to the plug-in, refuses a disabled one and also scans the class's own
		// non-public methods.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1) {
				handlers.add(new RegisteredHandler(listener, method, handler.priority()));
			}
		}
		handlers.sort(Comparator.comparing(registered -> registered.priority));
	}

	/** Runs each handler whose parameter the event fits, lowest priority first. */
	public void callEvent(Event event) {
		for (RegisteredHandler registered : handlers) {
			if (!registered.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				registered.method.invoke(registered.listener, event);
			} catch (InvocationTargetException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event "
						+ event.getClass().getSimpleName() + " to " + registered.listener.getClass().getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static final class RegisteredHandler {
		private final Listener listener;
		private final Method method;
		private final EventPriority priority;

		private RegisteredHandler(Listener listener, Method method, EventPriority priority) {
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}
}
