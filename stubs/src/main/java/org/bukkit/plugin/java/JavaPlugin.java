// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class; PluginManager.loadPlugin creates it and calls init. */
public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;

    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    /** config.yml in the data folder, with the config.yml inside the plug-in as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from disk into a fresh object that getConfig returns from now on. */
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml");
                InputStream in = file.exists() ? new FileInputStream(file) : null) {
            config = new FileConfiguration(in, bundled == null ? null : new FileConfiguration(bundled, null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            dataFolder.mkdirs();
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // Throws here, where Bukkit's saveConfig logs the failure and returns.
            throw new UncheckedIOException(e);
        }
    }
}
