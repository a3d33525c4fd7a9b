// Stand-in (Bukkit API): YAML through snakeyaml
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> root;

    public FileConfiguration(InputStream stream) { root = new Yaml().load(stream); }

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) { // into an existing section
        // A missing parent section throws NullPointerException; Bukkit creates it.
        int dot = path.lastIndexOf('.');
        ((Map<String, Object>) (dot < 0 ? root : get(path.substring(0, dot)))).put(path.substring(dot + 1), value);
    }

    public String getString(String path) { Object value = get(path); return value == null ? null : value.toString(); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public boolean isBoolean(String path) { return get(path) instanceof Boolean; }
    /**
     * Missing or non-numeric values throw here; Bukkit gives 0 without defaults.
     */
    public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }

    public List<String> getStringList(String path) {
        return get(path) instanceof List ? ((List<?>) get(path)).stream().map(String::valueOf).collect(Collectors.toList()) : new ArrayList<String>();
    }

    public void save(File file) {
        try { Files.write(file.toPath(), new Yaml().dump(root).getBytes("UTF-8")); }
        catch (IOException ex) { throw new UncheckedIOException(ex); }
    }
}
