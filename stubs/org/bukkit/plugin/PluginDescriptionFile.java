// Stand-in (Bukkit API): plugin.yml
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    /**
     * Missing keys give null, whereas Bukkit rejects such a file.
     */
    public PluginDescriptionFile(InputStream stream) { yml = new Yaml().load(stream); }
    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return (String) yml.get("version"); }
    public String getMain() { return (String) yml.get("main"); }
    public Map<?, ?> getCommands() { return (Map<?, ?>) yml.get("commands"); }
}
