// Stand-in (Bukkit API): a plug-in; config.yml from its data folder, else the bundled one
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public final void init(PluginDescriptionFile description, File dataFolder) { this.description = description; configFile = new File(dataFolder, "config.yml"); }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public FileConfiguration getConfig() {
        // Reads the data-folder file or, if there is none, the bundled one, without Bukkit's use
        // of the bundled values as defaults for missing keys.
        if (config == null) try (InputStream stream = configFile.exists() ? new FileInputStream(configFile) : getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(stream);
        } catch (IOException ex) { throw new UncheckedIOException(ex); }
        return config;
    }
    public void saveConfig() { getConfig().save(configFile); }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        configFile.getParentFile().mkdirs();
        try { Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()); }
        catch (IOException ex) { throw new UncheckedIOException(ex); }
    }
}
