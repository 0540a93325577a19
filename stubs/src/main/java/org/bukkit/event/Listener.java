// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods PluginManager.registerEvents picks up. */
public interface Listener {
}
