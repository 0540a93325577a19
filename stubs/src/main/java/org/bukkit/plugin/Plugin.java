// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Bukkit's Plugin declares many more methods, such as getConfig.
 */
public interface Plugin {

    PluginDescriptionFile getDescription();

    File getDataFolder();

    void onEnable();

    void onDisable();

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
