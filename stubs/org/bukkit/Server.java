// Stand-in (Bukkit API): the server
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final List<World> worlds = new ArrayList<World>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public List<World> getWorlds() { return worlds; }

    public World getWorld(String name) { return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null); }
    /**
     * Adds a new world even for a loaded name; Bukkit returns the loaded one.
     */
    public World createWorld(WorldCreator creator) {
        worlds.add(new World(creator.name(), creator.generator()));
        return worlds.get(worlds.size() - 1);
    }
}
