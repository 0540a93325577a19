// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit;

import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Runs a typed command line such as "guilt help" (without the slash) through the plug-in whose
     * plugin.yml declares its first word. False when no plug-in declares it.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String name = words[0].toLowerCase();
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.getDescription().getCommands().containsKey(name)) {
                // Passes a bare Command with the typed word as label; Bukkit also resolves aliases
                // and checks the command's permission first.
                return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return false;
    }
}
