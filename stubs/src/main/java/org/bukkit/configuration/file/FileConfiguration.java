// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values, with an optional set of defaults behind them. */
public class FileConfiguration {

    private final Map<String, Object> values;
    private final FileConfiguration defaults;
    private final Options options = new Options();

    /** Reads YAML from in; null or an empty file gives no values. */
    public FileConfiguration(InputStream in, FileConfiguration defaults) {
        Object data = in == null ? null : new Yaml().load(in);
        // YAML whose top level is not a map silently gives no values here; Bukkit's
        // YamlConfiguration rejects it as invalid.
        this.values = data instanceof Map ? asMap(data) : new LinkedHashMap<String, Object>();
        this.defaults = defaults;
    }

    /** The value at a dotted path such as "Sheep.One", else the defaults' value, else null. */
    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        if (value == null) {
            return defaults == null ? null : defaults.getString(path);
        }
        return value.toString();
    }

    public Options options() {
        return options;
    }

    /** Writes the values to file, first filling in the missing defaults when copyDefaults is set. */
    public void save(File file) throws IOException {
        if (options.copyDefaults && defaults != null) {
            fillIn(values, defaults.values);
        }
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Bukkit's save creates missing parent folders first; here newBufferedWriter fails without
        // them.
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(style).dump(values, out);
        }
    }

    private static void fillIn(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object own = target.get(entry.getKey());
            if (own instanceof Map && entry.getValue() instanceof Map) {
                fillIn(asMap(own), asMap(entry.getValue()));
            } else if (own == null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object map) {
        return (Map<String, Object>) map;
    }

    public static class Options {

        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
