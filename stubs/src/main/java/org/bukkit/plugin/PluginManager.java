// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public List<Plugin> getPlugins() {
        return plugins;
    }

    /**
     * Loads a plug-in jar, or a folder of its classes, by its plugin.yml. Its data folder is named
     * after the plug-in and stands beside the jar.
     */
    public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        // Accepts a folder too; Bukkit's Java loader matches only .jar names.
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(file.getAbsoluteFile().getParentFile(), description.getName()));
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        // Only calls onDisable; Bukkit also unregisters the plug-in's listeners, which here keep
        // receiving events.
        plugin.onDisable();
    }

    /** Registers each public @EventHandler method of listener that takes one event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Finds public methods only; Bukkit also picks up the listener class's own non-public
        // handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    /** Passes event to each registered handler whose parameter accepts it; a handler's failure is logged. */
    public void callEvent(Event event) {
        // Ignores priority; Bukkit orders handlers by it.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName()
                            + " to " + handler.getValue(), e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
        }
    }
}
